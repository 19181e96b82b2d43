/*
 * Builds the answer-card screen in code: a back icon, a centred bold title, and a RecyclerView
 * grid of five columns filled by one AnswerCardAdapter created with the view. Span sizes come from
 * AnalysisCardSpanLookup, which receives this view. setData passes a new list to that adapter, and
 * setAnswerClickListener hands its item clicks to the caller.
 */
package com.zaldaren.cpa.ui.view

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analysis.ui.AnswerCardAdapter
import analysis.ui.AnswerCardAdapter.Type
import app.valvizo.AnalysisCardSpanLookup
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.AnalysisAnswerCardActivity

class AnalysisCardView(context: AnalysisAnswerCardActivity) : CustomLayout(context, null, 0) {

    val back: ImageView
    val title: TextView
    val recyclerView: RecyclerView
    val adapter = AnswerCardAdapter()

    init {
        setBackgroundColor(getColorCompat(R.color.white))

        back = ImageView(context).also {
            it.setImageResource(R.mipmap.icon_nva_back)
            addView(it, dp(24), dp(24))
        }

        title = TextView(context).also {
            it.text = "答题卡"
            it.textSize = 16f
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.setTextColor(getColorCompat(R.color.text_black))
            addView(it, -2, -2)
        }

        recyclerView = RecyclerView(context).also {
            it.adapter = adapter
            val layoutManager = GridLayoutManager(context, 5)
            // GridLayoutManager asks the lookup for each position's span out of 5, so a row holds
            // five cards unless the lookup gives an item more.
            layoutManager.spanSizeLookup = AnalysisCardSpanLookup(this)
            it.layoutManager = layoutManager

            // Only the IDE preview fills the grid here, with sample cards grouped under three
            // section titles.
            if (it.isInEditMode) {
                val list: ArrayList<AnswerCardAdapter.Bean> = ArrayList()
                list.add(AnswerCardAdapter.Bean(1, Type.TITLE, isShowTag = true, title = "单选题"))
                list.add(AnswerCardAdapter.Bean(1, Type.CARD, AnswerCardAdapter.BlockColor.BLUE))
                list.add(AnswerCardAdapter.Bean(2, Type.CARD, AnswerCardAdapter.BlockColor.GREEN))
                list.add(AnswerCardAdapter.Bean(3, Type.CARD, AnswerCardAdapter.BlockColor.RED))
                list.add(AnswerCardAdapter.Bean(4, Type.CARD, AnswerCardAdapter.BlockColor.GREEN))
                list.add(AnswerCardAdapter.Bean(5, Type.CARD))
                list.add(AnswerCardAdapter.Bean(6, Type.CARD))

                list.add(AnswerCardAdapter.Bean(7, Type.TITLE, title = "多选题"))
                list.add(AnswerCardAdapter.Bean(7, Type.CARD))

                list.add(AnswerCardAdapter.Bean(7, Type.TITLE, title = "综合题"))
                list.add(AnswerCardAdapter.Bean(7, Type.CARD))

                adapter.replaceItems(list)
            }

            val lp = CustomLayout.CustomLayoutParams(-1, -1)
            lp.setMargins(0, 0, 0, dp(60))
            addView(it, lp)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        back.layoutView2(dp(16), dp(10) + statusBarHeight, false)

        // The title is centred across this view horizontally and centred vertically on the back
        // icon's row.
        title.layoutView2(centerHorizontally(title, this),
            centerVertically(title, back),
            false)

        // The grid starts 30dp from the left and 18dp under the back icon. It takes the layout's
        // right and bottom values r and b directly as its own right and bottom edges.
        recyclerView.layout(dp(30), dp(18) + back.bottom, r, b)
    }

    fun setAnswerClickListener(listener: AnswerCardAdapter.OnItemClickListener) {
        adapter.listener = listener
    }

    fun setData(list: List<AnswerCardAdapter.Bean>) {
        adapter.replaceItems(list)
    }
}
