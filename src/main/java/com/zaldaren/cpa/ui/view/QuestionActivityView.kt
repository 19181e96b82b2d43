package com.zaldaren.cpa.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Chronometer
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.zaldaren.cpa.R

/**
 * The practice screen (activity_question): back, the answering clock, then the tool icons
 * (calculator, note, collect, answer card, help, setting, more) above a ViewPager2 of questions.
 */
class QuestionActivityView(context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs) {

    val back = icon(R.mipmap.icon_nva_back)
    val clockIcon = icon(R.mipmap.icon_practise_clock)
    val chronometer: Chronometer = Chronometer(context).apply {
        textSize = 14f
        setTextColor(getColorCompat(R.color.text_gray))
    }.also { addView(it, -2, -2) }
    val calculator = icon(R.mipmap.icon_practise_counter)
    val note = icon(R.mipmap.icon_practise_note)
    val collection = icon(R.mipmap.icon_practise_collect)
    val answerCard = icon(R.mipmap.icon_practise_answercard)
    val help = icon(R.mipmap.icon_practise_question)
    val setting = icon(R.mipmap.icon_practise_setting)
    val more = icon(R.mipmap.icon_practise_more)
    val viewPager: ViewPager2 = ViewPager2(context).also { addView(it, -1, -1) }

    /**
     * The icon row's height comes from back, which is also sized 22dp here.
     */
    private fun icon(res: Int) = ImageView(context).apply { setImageResource(res) }.also { addView(it, dp(22), dp(22)) }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)
        // The pager takes what is left under the status bar and the icon row (dp(10) above and
        // below it).
        val h = measuredHeight - back.measuredHeight - statusBarHeight - dp(20)
        viewPager.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h.coerceAtLeast(0), MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        // Aligned to back's top, so the clock sits on the same line as the tools.
        clockIcon.layoutView2(back.right + dp(12), back.top)
        chronometer.layoutView2(clockIcon.right + dp(4), centerVertically(chronometer, clockIcon))
        // The tools line up from the right edge, 12dp apart.
        var x = dp(16)
        // more is placed first, so it sits at the right edge and calculator ends up furthest left.
        // For example, setting's right edge is 16 + 22 + 12 = 50dp from the right.
        for (icon in listOf(more, setting, help, answerCard, collection, note, calculator)) {
            icon.layoutView2(x, back.top, true)
            x += icon.measuredWidth + dp(12)
        }
        // Top matches the dp(10) below the icon row that measureContent subtracts.
        viewPager.layoutView2(0, back.bottom + dp(10))
    }
}
