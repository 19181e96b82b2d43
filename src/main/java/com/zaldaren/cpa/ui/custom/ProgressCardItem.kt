package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.ui.view.newTextView

/**
 * One figure of NewProgressCard: an icon and a label (text1) above the value (text2) and its unit
 * (text3). The card sets the label, icon and unit per figure; the value is filled in later.
 */
class ProgressCardItem(context: Context) : CustomLayout(context, null, 0) {

    val icon1: ImageView = ImageView(context).apply {
        setImageResource(R.mipmap.icon_mine_target22)
    }.also { addView(it, dp(16), dp(16)) }

    /**
     * "做题数" is the default label until the card sets its own.
     */
    val text1: TextView = newTextView(context, "做题数", 12f).apply {
        setTextColor(getColorCompat(R.color.text_gray))
    }.also { addView(it, -2, -2) }

    val text2: TextView = newTextView(context, "0", 20f).apply {
        setTextColor(getColorCompat(R.color.text_black))
        // Resources.getFont needs API level 26 or higher.
        typeface = resources.getFont(R.font.d_din_bold)
    }.also { addView(it, -2, -2) }

    val text3: TextView = newTextView(context, "", 12f).apply {
        setTextColor(getColorCompat(R.color.text_black))
    }.also { addView(it, -2, -2) }

    init {
        setBackgroundColor(getColorCompat(R.color.c_F9F9F9))
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size is always 150×72dp, whatever the parent's measure spec says.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Two figures side by side fill a row of the 343dp card.
        setMeasuredDimension(dp(150), dp(72))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // text1 and text2 are placed relative to icon1, and text3 relative to text2, so this order
        // must be kept.
        icon1.layoutView2(dp(12), dp(12))
        text1.layoutView2(icon1.right + dp(4), centerVertically(text1, icon1))
        text2.layoutView2(dp(12), icon1.bottom + dp(6))
        // The unit's bottom sits 2dp above the value's bottom, so the smaller text lines up near
        // the value's baseline.
        text3.layoutView2(text2.right + dp(2), text2.bottom - text3.measuredHeight - dp(2))
    }
}
