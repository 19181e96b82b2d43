/*
 * Adds 10 dp of space below the last item of a RecyclerView and leaves every other item alone. It
 * decides this by comparing the child's layout position with the item count from the current
 * layout state.
 */
package com.zaldaren.cpa.ui.fragments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.dpToPixels

class BottomSpaceDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val totalItemCount = state.itemCount

        if (position == totalItemCount - 1) {
            // 如果是最后一个条目
            outRect.bottom = dpToPixels(10)
        }
    }
}
