/*
 * Callbacks for a drag: start and moves with an offset, then cancel or stop.
 */
package text

interface DragListener {
    fun onDragStart(offset: Long)

    fun onDragMove(offset: Long)

    fun onCancel()

    fun onStop()
}
