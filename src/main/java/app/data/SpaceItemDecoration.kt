/*
 * Adds bottom space, converted through dpToPixels, under only the last item of a RecyclerView.
 */
package app.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    private val spacing = 10 // 底部增加的间距

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        // All other items keep zero offsets.
        if (position == state.itemCount - 1) {
            outRect.bottom = dpToPixels(spacing)
        }
    }
}
