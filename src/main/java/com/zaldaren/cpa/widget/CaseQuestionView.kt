/*
 * Shows a case-style question: a bold stem, a scrollable row of tabs beneath it, a
 * SingleChoiceCaseView filling the rest, and a 下一题 button that stays hidden until a caller shows
 * it. onLayout stacks the children top to bottom, each placed from the bottom of the one above.
 * onMeasure sums their heights.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class CaseQuestionView(context: Context) :
    CustomLayout(context,null,0) {

    val question:CusTextView
    val tabLayout:TabLayout
    val viewPager: SingleChoiceCaseView
    val next:CusTextView

    init{
        setBackgroundColor(getColorCompat(R.color.white))
        question = CusTextView(context).also {
            addView(it,dp(343),-2)
            it.text = "9.下列关于有限合伙企业与公司制企业共同点的说法中，正确的是（ ）。"
            it.textSize = 14f
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.setTextColor(getColorCompat(R.color.text_black))
            it.setLineSpacing(14f, 1.2F)
        }
        // Tabs scroll instead of sharing the width. With no ripple and the indicator drawable
        // centered behind the label, the selected tab reads as white text on the indicator while
        // the others stay gray.
        tabLayout = TabLayout(context, null).also {
            addView(it,-1,-2)
            it.tabMode = TabLayout.MODE_SCROLLABLE
            it.tabGravity = TabLayout.GRAVITY_FILL
            if (it.isInEditMode) {
                // Sample tabs shown only in the layout editor
                val firstTab = it.newTab()
                firstTab.setText("问题1")
                it.addTab(firstTab)
                val secondTab = it.newTab()
                secondTab.setText("问题2")
                it.addTab(secondTab)
            }
            it.tabRippleColor = null
            it.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER)
            it.setSelectedTabIndicator(getDrawableCompat(R.drawable.shape_practice_tab_indicator_oval_10))
            it.setTabTextColors(getColorCompat(R.color.text_gray), getColorCompat(R.color.white))
            it.setPadding(dp(16), 0, 0, 0)
        }
        viewPager = SingleChoiceCaseView(context).also {
            // Fills the parent in both directions (-1 is MATCH_PARENT).
            addView(it,-1,-1)
        }
        next = CusTextView(context).also {
            it.background = getDrawableCompat(R.drawable.button_bg_blue)
            it.text = "下一题"
            it.setTextColor(getColorCompat(R.color.white))
            it.textSize = 14f
            it.gravity = Gravity.CENTER
            it.visibility = View.GONE
            // Unlike the other children, the button gets its own LayoutParams carrying a 60dp top
            // margin.
            val params = CustomLayout.LayoutParams(dp(212), dp(44))
            params.setMargins(0, dp(60), 0, 0)
            addView(it, params)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Each child's y depends on the bottom of the one above it, so this order must be kept.
        layoutChildView(question, centerHorizontally(question, this), dp(12), false)
        layoutChildView(tabLayout, 0, dp(8) + question.bottom, false)
        // Positioned from 0, like the tab layout above it.
        layoutChildView(viewPager, 0, dp(5) + tabLayout.bottom, false)
        layoutChildView(next, centerHorizontally(next, this), dp(5) + viewPager.bottom, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The dp(30) equals the gaps used in onLayout: 12 above the question, then 8, 5 and 5
        // between the children.
        setMeasuredDimension(widthMeasureSpec, question.measuredHeight + tabLayout.measuredHeight + viewPager.measuredHeight + next.measuredHeight + dp(30));
    }
}
