/*
 * Gives every RecyclerView item, the first one included, a top offset of view.dp(12); the other
 * sides are left as RecyclerView passes them.
 */
package app.ui.handlers

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zaldaren.cpa.widget.DetermineView

class DetermineItemDecoration(val view: DetermineView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            child: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        outRect.top = view.dp(12)
    }
}
