/*
 * Builds the answer-analysis screen in code. A top bar holds five 24dp icons (back, collect,
 * answer card, help and settings), a ViewPager2 for the questions sits below it, and an
 * AnswerCardView is laid over the whole view and hidden at first. measureContent gives the pager
 * the full width and the height left under the bar. onLayout chains the icons in a row and places
 * the pager under them. setTextSize walks the view tree to rescale text at run time.
 */
package com.zaldaren.cpa.ui.view

import android.view.View
import android.widget.ImageView

import analysis.ui.AnalysisAdapter
import androidx.viewpager2.widget.ViewPager2
import app.data.findContentItems
import app.data.findTextViews
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter
import com.zaldaren.cpa.ui.page.AnalysisActivity

class AnalysisActivityView(context: AnalysisActivity) : CustomLayout(context, null, 0) {

    val back: ImageView
    val collection: ImageView
    val answerCard: ImageView
    val help: ImageView
    val setting: ImageView
    val viewPager: ViewPager2

    val cardView: AnswerCardView

    init {
        setBackgroundColor(getColorCompat(R.color.white))

        back = ImageView(context).also {
            it.setImageResource(R.mipmap.icon_nva_back)
            addView(it, dp(24), dp(24))
        }

        collection = ImageView(context).also {
            it.setImageResource(R.mipmap.icon_practise_collect)
            addView(it, dp(24), dp(24))
        }

        answerCard = ImageView(context).also {
            it.setImageResource(R.mipmap.icon_practise_answercard)
            addView(it, dp(24), dp(24))
        }

        help = ImageView(context).also {
            it.setImageResource(R.mipmap.icon_practise_question)
            addView(it, dp(24), dp(24))
        }

        setting = ImageView(context).also {
            it.setImageResource(R.mipmap.icon_practise_setting)
            addView(it, dp(24), dp(24))
        }

        viewPager = ViewPager2(context).also {
            // isInEditMode is true only in the IDE preview, so this sample question never reaches
            // a running app.
            if (isInEditMode) {
                val adapter = AnalysisAdapter(context, null)

                val questionList: ArrayList<AnalysisQuestionBean> = ArrayList()
                questionList.add(AnalysisQuestionBean("都是独立法人",
                    AnalysisQuestionAdapter.ItemColorStyle.DEFAULT))
                questionList.add(AnalysisQuestionBean("都需要缴纳企业所得税",
                    AnalysisQuestionAdapter.ItemColorStyle.RED))
                questionList.add(AnalysisQuestionBean("都需要两个或两个以上出资人",
                    AnalysisQuestionAdapter.ItemColorStyle.GREEN))
                questionList.add(AnalysisQuestionBean("都可以有法人作为企业的出资人",
                    AnalysisQuestionAdapter.ItemColorStyle.DEFAULT))

                val analysisList = ArrayList<AnalysisBean>()
                analysisList.add(AnalysisBean("1.下列关于有限合伙企业与公司制企业共同点的说法中，正确的是（ ）。",
                    0,
                    false,
                    "存货的初始计量",
                    questionList))

                adapter.submitList(analysisList)

                it.adapter = adapter
            }
            addView(it, -1, -1)
        }

        cardView = AnswerCardView(context).also {
            it.visibility = View.GONE
            addView(it, -1, -1)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)

        val h2 = View.MeasureSpec.getSize(heightMeasureSpec)
        // getMode on EXACTLY returns EXACTLY, so the pager gets an exact width equal to the
        // parent's size.
        val w1 = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY))
        val h1 =
                View.MeasureSpec.makeMeasureSpec(h2 - dp(44) - statusBarHeight,
            View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY))
        viewPager.measure(w1, h1)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        back.layoutView2(dp(16), dp(10) + statusBarHeight, false)

        // collection sits at a fixed 126dp from the left. The next three icons chain off its right
        // edge with 12dp gaps, all aligned to back.top.
        collection.layoutView2(dp(126), back.top, true)

        answerCard.layoutView2(collection.right + dp(12),
            back.top,
            false)

        help.layoutView2(answerCard.right + dp(12),
            back.top,
            false)

        setting.layoutView2(help.right + dp(12),
            back.top,
            false)

        // The pager starts 10dp below the back icon. The 10 + 24 + 10 dp above it match the 44dp
        // deducted from its height in measureContent.
        viewPager.layoutView2(0, back.bottom + dp(10), false)

        cardView.layoutView2(0, 0, false)
    }

    /**
     * Order matters. Every TextView first gets sp, then content item titles are raised to sp + 2
     * and the text views inside layoutContent are set back to sp. For example, sp = 14 gives
     * titles of 16.
     */
    fun setTextSize(sp: Float) {
        findTextViews(this).forEach { it.textSize = sp }
        findContentItems(this).forEach {
            it.title.textSize = sp + 2
            findTextViews(it.layoutContent).forEach { it.textSize = sp }
        }
    }

}
