/*
 * Draws one answer-option row: a bold option letter, a thin vertical divider, the option text and
 * a 24dp status icon, over an item background drawable. The row is a fixed 343dp wide and exactly
 * as tall as the question text. The text's 18dp top and bottom padding therefore supplies the
 * row's vertical margins.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Typeface
import com.zaldaren.cpa.ui.view.newImageView
import android.view.View
import android.widget.ImageView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class AnalysisQuestionItemView(context: Context) :
    CustomLayout(context,null,0){

    val line:View
    val option:CusTextView
    val image:ImageView
    val question:CusTextView

    init {
        background = getDrawableCompat(R.drawable.question_view_item)
        option = CusTextView(context).also {
            addView(it,-2,-2)
            it.text = "A"
            it.textSize = 16f
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.setTextColor(getColorCompat(R.color.text_black))
        }
        line = View(context).also {
            addView(it,dp(1),dp(16))
            it.setBackgroundColor(getColorCompat(R.color.c_CCCDD6))
        }
        question = CusTextView(context).also {
            addView(it,dp(230),-2)
            it.text = "These should only be given if specially needed."
            it.setLineSpacing(dp(2).toFloat(), 1f)
            it.textSize = 14f
            it.setPadding(dp(20), dp(18), dp(15), dp(18))
            it.setTextColor(getColorCompat(R.color.text_gray))
        }
        image = newImageView(context, R.mipmap.icon_analysis_exactness).also {
            addView(it,dp(24),dp(24))
        }
    }


    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // option and question are centered on the whole row, while line and image are centered on
        // option; line must be placed before question because question starts at line.right.
        layoutChildView(option, dp(24), centerVerticallyInGroup(option, this), false)
        layoutChildView(line, option.right + dp(25), centerVertically(line,option), false)
        layoutChildView(question, line.right, centerVerticallyInGroup(question, this), false)
        layoutChildView(image, dp(20), centerVertically(image,option), true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width ignores the incoming spec; e.g. two lines of text plus 36dp of padding set the
        // height of the whole row.
        setMeasuredDimension(dp(343), question.measuredHeight)
    }
}
