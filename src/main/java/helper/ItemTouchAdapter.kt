package helper

/** An adapter whose items an ItemTouchHelper moves by drag and removes by swipe. */
interface ItemTouchAdapter {
    /** Moves the item at fromPosition to toPosition; returns whether the move was done. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Drops the item at position after a swipe; there is no return value, so the removal cannot be
     * refused.
     */
    fun onItemDismiss(position: Int)
}
