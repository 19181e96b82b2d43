/*
 * Builds a card with two stacked sections: a question icon with a one-line heading followed by
 * questionText1, then a teacher icon with a 名师解答 heading followed by questionText2. questionText2
 * is cut to four lines with an ellipsis. A decorative strip sits at the top, and a corner badge
 * image starts hidden. Callers fill the text views, and the card height grows with both texts.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import com.zaldaren.cpa.ui.view.newImageView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class AnsweringCard(context: Context, flags: Int) :
    CustomLayout(context,null,0) {

    var cardSelected = false

    val bgTopView:View
    val icon1:ImageView
    val icon2:ImageView
    val questionText1:TextView
    val questionText2:TextView
    val question1:CusTextViewBig
    val question2:CusTextViewBig
    val subscript:ImageView

    init{
        background = getDrawableCompat(R.drawable.answering_card_bg)
        bgTopView = View(context).also {
            addView(it,dp(290),dp(26))
            it.background = getDrawableCompat(R.mipmap.img_analysis_up)
        }
        subscript = ImageView(context).also {
            addView(it,dp(50),dp(50))
            it.visibility = View.GONE
            it.setImageResource(R.mipmap.img_query_classics)
        }
        icon1 = newImageView(context,R.mipmap.icon_analysis_question).also {
            addView(it,dp(28),dp(28))
        }
        icon2 = newImageView(context,R.mipmap.icon_analysis_teacher).also {
            addView(it,dp(28),dp(28))
        }
        questionText1 = TextView(context).also {
            addView(it,dp(311),-2)
            it.text = "---"
            // Adds 14 raw pixels (not dp) to each line on top of the 1.2 height multiplier;
            // questionText2 uses the same spacing.
            it.setLineSpacing(14f, 1.2F)
        }
        questionText2 = TextView(context).also {
            addView(it,dp(311),-2)
            it.text = "---"
            it.maxLines = 4
            it.ellipsize = TextUtils.TruncateAt.END
            it.setLineSpacing(14f, 1.2F)
        }
        question1 = CusTextViewBig(context).also {
            addView(it,-2,-2)
            it.text = "考点：存货的初始计量"
            it.typeface = it.resources.getFont(R.font.misans_heavy)
            it.textSize = 16f
            // The heading's left edge is 16+28+12 = 56dp, so the 270dp cap ends it by 326dp,
            // inside the 343dp card; longer topics end in an ellipsis.
            it.maxWidth = dp(270)
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextColor(getColorCompat(R.color.text_black))
        }
        question2 = CusTextViewBig(context).also {
            addView(it,-2,-2)
            it.text = "名师解答"
            it.textSize = 16f
            it.typeface = it.resources.getFont(R.font.misans_heavy)
            it.setTextColor(getColorCompat(R.color.text_black))
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildView(bgTopView, dp(30),0,false)

        layoutChildView(icon1, dp(16),dp(16),false)
        // Each text sits 12dp under its icon, and icon2 is placed from questionText1.bottom, so
        // the first section must be laid out before the second.
        layoutChildView(questionText1, icon1.left, dp(12) + icon1.bottom,false)

        layoutChildView(question1, dp(12) + icon1.right, centerVertically(question1,icon1),false)

        layoutChildView(icon2, dp(16), dp(24) + questionText1.bottom,false)
        layoutChildView(questionText2, icon2.left, dp(12) + icon2.bottom,false)

        layoutChildView(question2, dp(12) + icon2.right, centerVertically(question1,icon2),false)

        layoutChildView(subscript, 0,0,true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The fixed part is 16+28+12 above questionText1 plus 24+28+12 above questionText2, which
        // is 120dp, leaving 26dp below the last text.
        setMeasuredDimension( dp(343),  dp(146) + questionText1.measuredHeight + questionText2.measuredHeight)
    }

}
