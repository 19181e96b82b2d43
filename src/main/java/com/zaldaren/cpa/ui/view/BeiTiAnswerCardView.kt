/*
 * Builds a read-only answer-card screen: a back icon, a centred bold title and a five-column grid
 * of answer items, with no submit button. One AnswerCardData adapter, created in init, feeds the
 * grid and is filled only through setData. Taps go to the listener passed to
 * setAnswerClickListener. All children are measured via measureChildren, and onLayout stacks the
 * title row and the grid downward from the status bar.
 */
package com.zaldaren.cpa.ui.view

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.AnswerCardData
import app.valvizo.BeiTiAnswerCardSpanLookup
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.BeiTiAnswerCardActivity

class BeiTiAnswerCardView(context: BeiTiAnswerCardActivity) : CustomLayout(context) {

    val back: ImageView
    val title: TextView
    val recyclerView: RecyclerView
    /**
     * Same instance the RecyclerView displays, so later setData calls update the visible grid.
     */
    val adapter: AnswerCardData

    init {
        setBackgroundColor(getColorCompat(R.color.white))

        back = ImageView(context).apply {
            setImageResource(R.mipmap.icon_nva_back)
        }
        addView(back, dp(24), dp(24))

        title = TextView(context).apply {
            text = "答题卡"
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
        }
        addView(title, -2, -2)
        adapter = AnswerCardData()
        recyclerView = RecyclerView(context).apply {
            setAdapter(this@BeiTiAnswerCardView.adapter)
            // Five spans per row, with each item's span chosen by BeiTiAnswerCardSpanLookup, which
            // is given this view.
            layoutManager = GridLayoutManager(context, 5).also {
                it.spanSizeLookup = BeiTiAnswerCardSpanLookup(this@BeiTiAnswerCardView)
            }
            // Sample items shown only in the layout editor preview
            if (isInEditMode) {
                this@BeiTiAnswerCardView.adapter.setData(arrayListOf(
                    AnswerCardData.AnswerCardItem(1, 1, false, "单选题", 12),
                    AnswerCardData.AnswerCardItem(1, 2, false, null, 28),
                    AnswerCardData.AnswerCardItem(2, 2, false, null, 28),
                    AnswerCardData.AnswerCardItem(3, 2, false, null, 28),
                    AnswerCardData.AnswerCardItem(4, 2, false, null, 28),
                    AnswerCardData.AnswerCardItem(5, 2, false, null, 28),
                    AnswerCardData.AnswerCardItem(6, 2, false, null, 28),
                    AnswerCardData.AnswerCardItem(7, 1, false, "多选题", 12),
                    AnswerCardData.AnswerCardItem(7, 2, false, null, 28)
                ))
            }
        }
        addView(recyclerView, -1, -1)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        title.layoutView2(centerHorizontally(title), centerVertically(title, back))

        // Inset 30dp from the left and starting 18dp under the back icon (statusBarHeight + 52dp),
        // then extended to the right and bottom passed to onLayout, overriding the -1, -1 size
        // from addView.
        recyclerView.layout(dp(30), back.bottom + dp(18), right, bottom)
    }

    fun setAnswerClickListener(onClickListener: AnswerCardData.AnswerClickListener) {
        // Overwrites any listener set before.
        adapter.listener = onClickListener
    }

    fun setData(list: List<AnswerCardData.AnswerCardItem>) {
        // Passes the list straight to the adapter; any copying or refresh is left to
        // AnswerCardData.
        adapter.setData(list)
    }
}
