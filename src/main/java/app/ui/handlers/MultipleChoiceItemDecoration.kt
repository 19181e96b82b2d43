package app.ui.handlers

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zaldaren.cpa.widget.MultipleChoiceQuestionView

class MultipleChoiceItemDecoration(val view: MultipleChoiceQuestionView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        child: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item, the first included, gets a 12 dp gap above it, via dp.
        outRect.top = view.dp(12)
    }
}
