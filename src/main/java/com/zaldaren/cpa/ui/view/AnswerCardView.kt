/*
 * Builds an answer-card screen in code: a back icon, a centred bold title, a five-column grid of
 * answer items and a submit button, all children of a CustomLayout. One AnswerCardData adapter,
 * created in init, feeds the grid. Callers fill it through setData and get taps through
 * setAnswerClickListener, and both setters only pass their argument to that adapter.
 * measureContent measures every child via measureChildren, then onLayout places the children
 * downward from the status bar, with the title centred on the back icon's row.
 */
package com.zaldaren.cpa.ui.view

import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.AnswerCardData
import app.valvizo.AnswerCardSpanLookup
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity

class AnswerCardView(context: BaseActivity) : CustomLayout(context) {

    val back: ImageView
    val title: TextView
    val recyclerView: RecyclerView
    val commit: TextView

    /**
     * Created once in init and set on the RecyclerView, so setData and setAnswerClickListener
     * always reach the adapter the grid is showing.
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
            setAdapter(this@AnswerCardView.adapter)
            // Each row has five spans, and the span each item takes is decided by
            // AnswerCardSpanLookup, which is given this view.
            layoutManager = GridLayoutManager(context, 5).also {
                it.spanSizeLookup = AnswerCardSpanLookup(this@AnswerCardView)
            }
            // Sample items shown only in the layout editor preview
            if (isInEditMode) {
                this@AnswerCardView.adapter.setData(arrayListOf(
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
        addView(recyclerView, CustomLayout.LayoutParams(-1, -1))

        // Added after the grid, so it is drawn on top of any grid content under it.
        commit = TextView(context).apply {
            background = getDrawableCompat(R.drawable.button_bg_blue)
            text = "提交答案"
            setTextColor(getColorCompat(R.color.white))
            textSize = 14f
            gravity = Gravity.CENTER
        }
        addView(commit, dp(212), dp(44))

    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        title.layoutView2(centerHorizontally(title), centerVertically(title, back))

        // The grid starts 30dp from the left and 18dp below the back icon, for example at
        // statusBarHeight + 10dp + 24dp + 18dp = statusBarHeight + 52dp. It runs to the right and
        // bottom passed to onLayout, which overrides the match-parent params given in addView.
        recyclerView.layout(dp(30), back.bottom + dp(18), right, bottom)
        commit.layoutView2(centerHorizontally(commit), remainingHeight(dp(34), commit))
    }

    fun setAnswerClickListener(onClickListener: AnswerCardData.AnswerClickListener) {
        // Replaces any earlier listener, and the adapter holds only one.
        adapter.listener = onClickListener
    }

    /**
     * Every update goes through the adapter.
     */
    fun setData(list: List<AnswerCardData.AnswerCardItem>) {
        adapter.setData(list)
    }
}
