/*
 * Stacks three children vertically: the bold case text, a scrollable row of tabs and the analysis
 * view below. Each child is added to this layout as it is created. onLayout places them top to
 * bottom, taking each one's top from the previous one's bottom, so the question must be placed
 * before the tabs and the tabs before the analysis view. onMeasure reports a height equal to the
 * three children plus their gaps.
 */
package com.zaldaren.cpa.ui.adpater

import android.content.Context
import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.custom.AnalysisQuestionView
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.CusTextView

/**
 * Analysis page of a case question: the case text, one tab per sub-question and the analysis of
 * the selected sub-question (viewPager), filled by AnalysisAdapter.bindCaseSubQuestion.
 */
class AnalysisCaseQuestionView(context: Context) : CustomLayout(context, null, 0) {

    val question: CusTextView = CusTextView(context).also {
        // -2 is WRAP_CONTENT, so the text is 343 dp wide and as tall as its lines.
        addView(it, dp(343), -2)
        it.textSize = 14f
        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        it.setTextColor(getColorCompat(R.color.text_black))
        // Adds 14 px to each line and then scales line height by 1.2.
        it.setLineSpacing(14f, 1.2F)
    }
    val tabLayout: TabLayout = TabLayout(context, null).also {
        addView(it, -1, -2)
        it.tabMode = TabLayout.MODE_SCROLLABLE
        it.tabRippleColor = null
        it.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER)
        it.setSelectedTabIndicator(getDrawableCompat(R.drawable.shape_practice_tab_indicator_oval_10))
        // Gray for unselected tabs, white for the selected one, which sits on the indicator
        // drawable.
        it.setTabTextColors(getColorCompat(R.color.text_gray), getColorCompat(R.color.white))
        it.setPadding(dp(16), 0, 0, 0)
    }
    val viewPager: AnalysisQuestionView = AnalysisQuestionView(context).also {
        addView(it, -1, -2)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildView(question, centerHorizontally(question, this), dp(12), false)
        layoutChildView(tabLayout, 0, dp(8) + question.bottom, false)
        layoutChildView(viewPager, 0, dp(5) + tabLayout.bottom, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // dp(30) covers the 12, 8 and 5 dp gaps used in onLayout (25 dp) plus 5 dp under the
        // analysis view.
        setMeasuredDimension(widthMeasureSpec, question.measuredHeight + tabLayout.measuredHeight + viewPager.measuredHeight + dp(30))
    }
}
