/*
 * Builds an answer-analysis block: a small blue bar, a bold 答案解析 title beside it, an image, and
 * below them a LinearLayout that holds the analysis content. Children are created and sized once
 * in init. onLayout chains their positions, and onMeasure makes the height follow the content
 * container.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.zaldaren.cpa.ui.view.newImageView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class AnalysisContentItem(context: Context, flags: Int) : CustomLayout(context,null,0) {

    val line:View
    val title:CusTextViewBig
    val getAnswer:ImageView
    val layoutContent:LinearLayout

    init {
        line = View(context).also {
            addView(it,dp(4),dp(10))
            it.background = getDrawableCompat(R.drawable.button_bg_blue)
        }
        title = CusTextViewBig(context).also {
            addView(it,-2,-2)
            it.text = "答案解析"
            it.textSize = 16f
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.setTextColor(getColorCompat(R.color.text_black))
        }
        getAnswer = newImageView(context, R.mipmap.img_analysis_askquestion).also {
            addView(it,dp(56),dp(28))
        }
        layoutContent = LinearLayout(context).also {
            addView(it,dp(343),-2)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Order matters: title's x comes from line.right, getAnswer is centered on title, and
        // layoutContent's y comes from title.bottom, so line and title must be placed first.
        layoutChildView(line,dp(16),dp(17),false)
        layoutChildView(title,line.right + dp(8),centerVertically(title,line),false)
        layoutChildView(getAnswer, dp(16), centerVertically(getAnswer,title), true)
        layoutChildView(layoutContent, centerHorizontally(layoutContent, this), dp(12) + title.bottom, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is the content height plus dp(64) for the header band above it; e.g. if dp(64) is
        // 128px, 300px of content gives 428px.
        setMeasuredDimension(widthMeasureSpec, layoutContent.measuredHeight + dp(64))
    }

    /**
     * true sets the title white and false sets it black, replacing the text_black resource color
     * set in init.
     */
    fun setTitleHighlight(highlight:Boolean){
        if (highlight){
            title.setTextColor(Color.parseColor("#ffffff"))
        } else {
            title.setTextColor(Color.parseColor("#000000"))
        }
    }

    constructor(context: Context) : this(context, 0)
}
