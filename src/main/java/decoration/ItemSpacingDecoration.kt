package decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zaldaren.cpa.ui.custom.AnalysisQuestionView

/** Options of an analysis card: every item, the first included, gets a 12 dp gap above it. */
class ItemSpacingDecoration(val view: AnalysisQuestionView) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        child: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the top offset is set, so the first option also gets the 12 dp gap and the last one
        // gets nothing below it.
        outRect.top = view.dp(12)
    }
}
