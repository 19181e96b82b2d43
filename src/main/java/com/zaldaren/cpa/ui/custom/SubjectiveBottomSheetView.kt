/*
 * Vertical layout of a 24 dp handle strip, a scrollable tab row and a ViewPager2, with a light or
 * dark look chosen by isDarkTheme. measureContent measures the children, then re-measures the
 * pager to fill the height below the handle and tabs. onLayout stacks the three in that order,
 * each starting at the previous one's bottom.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

/**
 * Bottom sheet of a subjective question: a drag handle (the sheet's behaviour drags the sheet
 * only through dragView), one tab per sub-question and a pager with the sub-questions.
 */
class SubjectiveBottomSheetView(context: Context) : CustomLayout(context, null, 0) {

    val dragView: FrameLayout = FrameLayout(context).apply {
        // A 36 × 4 dp gray bar centred in the strip.
        addView(View(context).apply { setBackgroundColor(getColorCompat(R.color.c_CCCDD6)) },
            FrameLayout.LayoutParams(dp(36), dp(4), Gravity.CENTER))
    }.also { addView(it, -1, dp(24)) }

    val tabLayout: TabLayout = TabLayout(context).apply {
        tabMode = TabLayout.MODE_SCROLLABLE
        tabRippleColor = null
    }.also { addView(it, -1, -2) }

    val viewPager: ViewPager2 = ViewPager2(context).also { addView(it, -1, -1) }

    var isDarkTheme = false
        set(value) {
            field = value
            // mutate gives this view its own copy of the drawable, so the tint does not change
            // other users of the same resource.
            background = getDrawableCompat(R.drawable.bottom_sheet_dialog_bg).mutate().apply {
                setTint(if (value) Color.parseColor("#FF232323") else Color.WHITE)
            }
            if (value) {
                tabLayout.setTabTextColors(Color.parseColor("#9395A4"), Color.WHITE)
            } else {
                tabLayout.setTabTextColors(getColorCompat(R.color.text_gray), getColorCompat(R.color.text_black))
            }
        }

    init {
        // A property's initial value does not run its setter, so this assignment is what applies
        // the light background and tab colours. It must come after tabLayout is created, which the
        // property order here ensures.
        isDarkTheme = false
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
        // The pager takes the height left under the handle and the tabs.
        val pagerHeight = (measuredHeight - dragView.measuredHeight - tabLayout.measuredHeight).coerceAtLeast(0)
        viewPager.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        dragView.layoutView2(0, 0)
        tabLayout.layoutView2(0, dragView.bottom)
        viewPager.layoutView2(0, tabLayout.bottom)
    }
}
