package listener

/**
 * Receives the index of the item picked on one wheel of a picker popup.
 */
interface OnIndexSelectListener {
    /**
     * Called with the position of the picked entry on that wheel.
     */
    fun onIndexSelected(index: Int)
}
