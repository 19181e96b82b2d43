/*
 * Lays out a fixed 44dp-high header row for an answer card: a bold title on the left and, starting
 * at 198dp, a legend of three colored squares labelled correct, wrong and unanswered. onLayout
 * chains each view off the right edge of the previous one. setAnswerStatus shows or hides the
 * whole legend at once while the title stays.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.zaldaren.cpa.ui.view.newTextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class AnswerCardTitle(context: Context) : CustomLayout(context, null, 0) {
    val title: TextView = newTextView(context, "单选题", 14f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(getColorCompat(R.color.text_black))
        addView(this, -2, -2)
    }
    /**
     * The legend squares are all 10x10dp and differ only in their background drawable.
     */
    val block1: View = View(context).apply {
        background = getDrawableCompat(R.drawable.block_green_3)
        addView(this, dp(10), dp(10))
    }
    val text1: TextView = newTextView(context, "答对", 12f).apply {
        setTextColor(getColorCompat(R.color.text_black))
        addView(this, -2, -2)
    }
    val block2: View = View(context).apply {
        background = getDrawableCompat(R.drawable.block_red_3)
        addView(this, dp(10), dp(10))
    }
    val text2: TextView = newTextView(context, "答错", 12f).apply {
        setTextColor(getColorCompat(R.color.text_gray))
        addView(this, -2, -2)
    }
    val block3: View = View(context).apply {
        background = getDrawableCompat(R.drawable.block_white_3)
        addView(this, dp(10), dp(10))
    }
    val text3: TextView = newTextView(context, "未作答", 12f).apply {
        setTextColor(getColorCompat(R.color.text_gray))
        addView(this, -2, -2)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    /**
     * Every child is centered vertically in the row. Each label sits 8dp after its square, and
     * each next square sits 20dp after the previous label, so a wider label shifts everything to
     * its right.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        title.layoutView(0, title.centerVerticallyInGroup(this))
        block1.layoutView(dp(198), block1.centerVerticallyInGroup(this), true)
        text1.layoutView(block1.right + dp(8), text1.centerVerticallyInGroup(this))
        block2.layoutView(text1.right + dp(20), block2.centerVerticallyInGroup(this))
        text2.layoutView(block2.right + dp(8), text2.centerVerticallyInGroup(this))
        block3.layoutView(text2.right + dp(20), block3.centerVerticallyInGroup(this))
        text3.layoutView(block3.right + dp(8), text3.centerVerticallyInGroup(this))
    }

    /**
     * The height is fixed at 44dp, whatever the children measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, dp(44))
    }

    /**
     * All six legend views follow one flag. With answered false they become GONE and only the
     * title remains.
     */
    fun setAnswerStatus(answered: Boolean) {
        block1.visibility = if (answered) View.VISIBLE else View.GONE
        block2.visibility = if (answered) View.VISIBLE else View.GONE
        block3.visibility = if (answered) View.VISIBLE else View.GONE
        text1.visibility = if (answered) View.VISIBLE else View.GONE
        text2.visibility = if (answered) View.VISIBLE else View.GONE
        text3.visibility = if (answered) View.VISIBLE else View.GONE
    }

}
