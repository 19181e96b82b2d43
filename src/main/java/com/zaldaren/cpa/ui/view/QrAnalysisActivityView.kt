/*
 * Measures the children, then gives the pager the full width and all the height left under the
 * status bar, back and 20dp. onLayout sets the pager 10dp under back, and back sits 10dp under the
 * status bar, so the pager reaches the bottom edge.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.zaldaren.cpa.R

/**
 * The analysis screen opened from a scanned paper (QrAnalysisActivity): a back icon above a pager
 * of analysis pages.
 */
class QrAnalysisActivityView(context: Context) : CustomLayout(context, null, 0) {

    val back: ImageView = ImageView(context).apply {
        setImageResource(R.mipmap.icon_nva_back)
    }.also { addView(it, dp(24), dp(24)) }

    val viewPager: ViewPager2 = ViewPager2(context).also { addView(it, -1, -1) }

    init {
        setBackgroundColor(getColorCompat(R.color.white))
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)
        // coerceAtLeast(0) keeps the spec from going negative when the view is shorter than its
        // top bar.
        val h = measuredHeight - back.measuredHeight - statusBarHeight - dp(20)
        viewPager.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h.coerceAtLeast(0), MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        viewPager.layoutView2(0, back.bottom + dp(10))
    }
}
