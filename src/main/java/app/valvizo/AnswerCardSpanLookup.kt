package app.valvizo

import androidx.recyclerview.widget.GridLayoutManager

import com.zaldaren.cpa.ui.view.AnswerCardView

class AnswerCardSpanLookup(
    private val view: AnswerCardView,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int {
        // first item type spans the whole row of 5, the second takes one cell
        return when (view.adapter.items[i].type.ordinal) {
            0 -> 5
            1 -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
