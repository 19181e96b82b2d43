package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import helper.ItemTouchAdapter

/**
 * Reorders an ItemTouchAdapter's items by long-press drag in any direction (the list may be a
 * grid). The trailing add button (view type 1 of ImagePickerAdapter) neither moves nor takes a
 * dragged item's place. Swiping is off.
 */
class ItemTouchCallback(private val adapter: ItemTouchAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // With no flags, the add button cannot be dragged.
        if (viewHolder.itemViewType == 1) return 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Refusing the add button as a target keeps it last in the list.
        if (target.itemViewType == 1) return false
        // Both positions may be NO_POSITION (-1) while the list is updating. The adapter receives
        // them unchanged.
        return adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Not reached while the swipe flags are 0.
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }
}
