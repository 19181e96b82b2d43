/*
 * Builds a fixed 180 by 61 dp card from bg, icon, title, tips, close and enter. The children are
 * measured by measureChildren and placed in onLayout relative to close and bg. close sits at 0,0
 * and bg starts 7 dp lower, so bg's 54 dp height ends exactly at 61 dp.
 */
package com.zaldaren.cpa.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.zaldaren.cpa.R

class FloatingTip(context: Context, attrs: AttributeSet? = null) :
    CustomLayout(context, attrs) {

    val bg = View(context).apply {
        background = getDrawableCompat(R.drawable.floating_tips_bg)
        addView(this, dp(180), dp(54))
    }

    val icon = ImageView(context).apply {
        setImageResource(R.mipmap.ic_video_ziliao)
        addView(this, dp(40), dp(40))
    }

    val title = newTextView(context, "领取备考资料", 14f).also {
        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        it.setTextColor(getColorCompat(R.color.text_black))
        addView(it, -2, -2)
    }

    val tips = newTextView(context, "已有4.3w人领取", 12f).also {
        it.setTextColor(getColorCompat(R.color.text_gray))
        addView(it, -2, -2)
    }

    val close = ImageView(context).apply {
        setImageResource(R.drawable.red_close)
        addView(this, dp(16), dp(16))
    }

    val enter = ImageView(context).apply {
        setImageResource(R.drawable.icon_speaking_nextblack)
        addView(this, dp(16), dp(16))
    }

    /**
     * Slides the view left by its own 180 dp width over 500 ms; it is built here but not started.
     */
    val animator = ObjectAnimator.ofFloat(this, "translationX", -dp(180).toFloat()).also {
        it.duration = 500
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        close.layoutView2(0, 0, false)
        bg.layoutView2(0, close.top+dp(7), false)
        // icon's top is bg.top + (54 − 40) / 2 dp, about 14 dp, so bg must already be laid out.
        icon.layoutView2(bg.left + dp(8), icon.centerVertically(bg), false)
        title.layoutView2(icon.right + dp(6), bg.top + dp(9), false)
        tips.layoutView2(title.left, title.bottom, false)

        // Placed after title, so title.right and title.top are already set.
        enter.layoutView2(title.right, enter.centerVertically(title), false)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the default size with a fixed one after super has measured the children.
        setMeasuredDimension(dp(180), dp(61))
    }
}
