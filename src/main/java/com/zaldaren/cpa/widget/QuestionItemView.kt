/*
 * One answer row: a bold option letter, a 1 by 16 dp divider and a padded gray option text on a
 * drawable background. Children are measured at their own sizes. onLayout puts the letter 24 dp
 * from the left, the divider 25 dp past the letter and centered on it, and the text directly after
 * the divider, with letter and text each centered vertically in the row. The row is always 343 dp
 * wide and exactly as tall as the text view.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class QuestionItemView(context: Context) : CustomLayout(context, null, 0) {
    val option: CusTextView
    val line: View
    val question: CusTextView

    init {
        background = getDrawableCompat(R.drawable.question_view_item)
        option = CusTextView(context).apply {
            setText("A")
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }
        line = View(context).apply {
            setBackgroundColor(getColorCompat(R.color.c_CCCDD6))
            addView(this, dp(1), dp(16))
        }
        question = CusTextView(context).apply {
            setText("These should only be given if specially needed.")
            setLineSpacing(dp(2).toFloat(), 1f)
            textSize = 14f
            setPadding(dp(20), dp(18), dp(20), dp(18))
            setTextColor(getColorCompat(R.color.text_gray))
            // The text width is 343 - 60 = 283 dp of the 343 dp row.
            addView(this, dp(343 - 60), WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        option.layoutView(dp(24), this.centerVerticallyInGroup(option), false)
        // The divider is centered against the option letter rather than the row, so the letter
        // must be placed first.
        line.layoutView(option.right + dp(25), line.centerVertically(option), false)
        question.layoutView(line.right, this.centerVerticallyInGroup(question), false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The 18 dp top and bottom padding of the text sets the row height, and the letter and
        // divider are centered within it.
        setMeasuredDimension(dp(343), question.measuredHeight)
    }
}
