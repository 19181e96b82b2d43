package app.valvizo

import androidx.recyclerview.widget.GridLayoutManager

import com.zaldaren.cpa.ui.view.BeiTiAnswerCardView

class BeiTiAnswerCardSpanLookup(
    private val view: BeiTiAnswerCardView,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // first item type spans the whole row of 5, the second takes one cell
        return when (view.adapter.items[position].type.ordinal) {
            0 -> 5
            1 -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
