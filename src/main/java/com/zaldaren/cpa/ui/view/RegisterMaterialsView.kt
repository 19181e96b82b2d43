/*
 * Builds the gift page by hand. Title and skip share the top row, the scroll view holding image
 * fills the middle, and lineText, timeText and button form the bottom bar. measureContent gives
 * the scroll view an exact size that leaves room for both bars. onLayout pins the button 16dp
 * above the bottom and 16dp in from the right, and centres both labels on it.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.zaldaren.cpa.R

/**
 * The new user's gift page (新人礼, RegisterActivity and LiwuActivity): the materials image with
 * the running "received" bullets, and a bottom bar with the offer's countdown and the claim
 * button.
 */
class RegisterMaterialsView(context: Context) : CustomLayout(context, null, 0) {

    val title: TextView = newTextView(context, "智能定制提升计划", 16f).apply {
        setTextColor(getColorCompat(R.color.white))
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }.also { addView(it, -2, -2) }

    val skip: TextView = newTextView(context, "稍后领取", 12f).apply {
        setTextColor(getColorCompat(R.color.white))
    }.also { addView(it, -2, -2) }

    val scroll: NestedScrollView = NestedScrollView(context, null).also { addView(it, -1, -1) }

    val image: ImageWithBarrage = ImageWithBarrage(context).also { scroll.addView(it, -1, -2) }

    val lineText: TextView = newTextView(context, "限时赠送精品课  剩余：", 12f).apply {
        setTextColor(getColorCompat(R.color.white))
    }.also { addView(it, -2, -2) }

    val timeText: TextView = newTextView(context, "00:00:00", 18f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(getColorCompat(R.color.color_FE6601))
    }.also { addView(it, -2, -2) }

    val button: TextView = newTextView(context, "限时免费领取", 18f).apply {
        background = getDrawableCompat(R.drawable.learning_materials_receive_button_bg)
        setTextColor(getColorCompat(R.color.white))
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        gravity = Gravity.CENTER
    }.also { addView(it, dp(161), dp(42)) }

    init {
        setBackgroundColor(getColorCompat(R.color.main_home_text_color))
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
        // The image scrolls between the title row and the bottom bar.
        val h = measuredHeight - statusBarHeight - dp(16 + 16 + 16 + 90) - title.measuredHeight
        scroll.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h.coerceAtLeast(0), MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        title.layoutView2(title.centerHorizontally(), statusBarHeight + dp(16))
        // true measures x from the right edge, as for button, so skip sits 16dp in from the right.
        skip.layoutView2(dp(16), centerVertically(skip, title), true)
        scroll.layoutView2(0, title.bottom + dp(16))
        button.layoutView2(dp(16), measuredHeight - dp(16) - button.measuredHeight, true)
        lineText.layoutView2(dp(16), centerVertically(lineText, button))
        // Starts where lineText ends, so the countdown reads as the end of that line.
        timeText.layoutView2(lineText.right, centerVertically(timeText, button))
    }
}
