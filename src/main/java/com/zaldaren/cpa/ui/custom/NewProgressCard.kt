/*
 * Builds a fixed-size white card that summarizes practice data. It has a header row, three tagged
 * numbers with unit labels, a progress bar with two caption lines, a dotted divider, and two
 * sections of two ProgressCardItem each. Every child is created and added in its property
 * initializer, in declaration order. onLayout then places them top to bottom, and most positions
 * are taken from the edges of views already laid out, so the order of the layoutView calls
 * matters. The public number, caption and progress views are exposed for callers to update.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.zaldaren.cpa.ui.view.newImageView
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zaldaren.cpa.ui.view.newTextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import androidx.core.text.HtmlCompat

class NewProgressCard(context: Context) : CustomLayout(context, null, 0) {

    init {
        // Set in init, before the property initializers below add any children.
        setBackgroundResource(R.drawable.button_bg_white_round_12)
    }

    /**
     * view2 is added before view1, so view1 draws over it; onLayout puts them dp(7) apart at
     * dp(12) wide, so the dots overlap.
     */
    val view2 = View(context).also {
        it.setBackgroundResource(R.drawable.circle_qianhuang_color)
        addView(it, dp(12), dp(12))
    }
    val view1 = View(context).also {
        it.setBackgroundResource(R.drawable.circle_homecolor)
        addView(it, dp(12), dp(12))
    }
    val title: TextView = newTextView(context, "会计做题数据总览", 14F).also {
        it.setTextColor(getColorCompat(R.color.black))
        it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }
    /**
     * Laid out dp(4) right of title and centered on it vertically.
     */
    val imageDrop: ImageView = newImageView(context, R.mipmap.icon_mine_change).also {
        addView(it, dp(16), dp(16))
    }
    val text6: TextView = newTextView(context, "查看更多 >", 12F).also {
        it.setTextColor(Color.parseColor("#9395A4"))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * The three tags share padding and bold styling and differ only in color and background. Their
     * left edges anchor the numbers below.
     */
    private val accumulateTag: TextView = newTextView(context, "累计答题", 10F).also {
        it.setTextColor(Color.parseColor("#FFA30C"))
        it.setBackgroundResource(R.drawable.rectangle_bg_yellow)
        it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        it.setPadding(dp(6), dp(2), dp(6), dp(2))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    private val correctTag: TextView = newTextView(context, "答对题目", 10F).also {
        it.setTextColor(Color.parseColor("#10CB7D"))
        it.setBackgroundResource(R.drawable.rectangle_bg_green)
        it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        it.setPadding(dp(6), dp(2), dp(6), dp(2))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    private val rateTag: TextView = newTextView(context, "正确率", 10F).also {
        it.setTextColor(Color.parseColor("#FF717B"))
        it.setBackgroundResource(R.drawable.rectangle_bg_red)
        it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        it.setPadding(dp(6), dp(2), dp(6), dp(2))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Placed under accumulateTag at its left edge; unitText1 follows its right edge, so a longer
     * number pushes the unit right at the next layout.
     */
    val iText1: TextView = newTextView(context, "903", 20F).also {
        it.setTextColor(Color.parseColor("#141623"))
        // Resources.getFont is only available from API 26.
        val dinBold: Typeface = it.resources.getFont(R.font.d_din_bold)
        it.setTypeface(dinBold)
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    val iText2: TextView = newTextView(context, "0", 20F).also {
        it.setTextColor(Color.parseColor("#141623"))
        val dinBold: Typeface = it.resources.getFont(R.font.d_din_bold)
        it.setTypeface(dinBold)
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Has no unit label, unlike iText1 and iText2.
     */
    val iText3: TextView = newTextView(context, "63%", 20F).also {
        it.setTextColor(Color.parseColor("#141623"))
        val dinBold: Typeface = it.resources.getFont(R.font.d_din_bold)
        it.setTypeface(dinBold)
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    private val unitText1: TextView = newTextView(context, "题", 14F).also {
        it.setTextColor(getColorCompat(R.color.black))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    private val unitText2: TextView = newTextView(context, "题", 14F).also {
        it.setTextColor(getColorCompat(R.color.black))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    val iText4 = TextView(context).also {
        // The label and value colors come from the two font tags, so setting plain text later
        // drops them.
        it.text = HtmlCompat.fromHtml("<font color='#9395A4'>练习进度：</font><font color='#141623'>0%</font>", 63)
        // The single-argument setTextSize is in sp.
        it.setTextSize(12F)
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    val iText5: TextView = newTextView(context, "903/2000", 12F).also {
        it.setTextColor(Color.parseColor("#9395A4"))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * The horizontal style gives a bar, and its drawable is replaced. Its width dp(311) equals
     * dp(343) minus twice the dp(16) inset used by the other rows.
     */
    val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
        it.progressDrawable = getDrawableCompat(R.drawable.progress_bg_blue)
        addView(it, dp(311), dp(5))
    }

    /**
     * Dotted divider of the same dp(311) width, placed dp(20) below iText4.
     */
    val weakLine = View(context).also {
        it.background = getDrawableCompat(R.drawable.bg_dotted_line_black)
        addView(it, dp(311), dp(5))
    }

    /**
     * Small dp(4) by dp(8) bar that marks the start of each section heading.
     */
    val line1 = View(context).also {
        it.setBackgroundResource(R.drawable.button_bg_home_color)
        addView(it, dp(4), dp(8))
    }

    val lineText1: TextView = newTextView(context, "单选题分析", 14F).also {
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Items 1 and 3 set only text3 to 题; items 2 and 4 set text1 to 正确率 and swap icon1. Both pairs
     * rely on ProgressCardItem's own defaults for everything else.
     */
    val progressCardItem1 = ProgressCardItem(context).also {
        it.text3.text = "题"
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    val progressCardItem2 = ProgressCardItem(context).also {
        it.text1.text = "正确率"
        it.icon1.setImageResource(R.drawable.icon_mine_target2)
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }
    val line2 = View(context).also {
        it.setBackgroundResource(R.drawable.button_bg_home_color)
        addView(it, dp(4), dp(8))
    }

    val lineText2: TextView = newTextView(context, "多选题分析", 14F).also {
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }
    val progressCardItem3 = ProgressCardItem(context).also {
        it.text3.text = "题"
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }
    val progressCardItem4 = ProgressCardItem(context).also {
        it.text1.text = "正确率"
        it.icon1.setImageResource(R.drawable.icon_mine_target2)
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun measureContent(wSpec: Int, hSpec: Int) {
        measureChildren(this)
    }

    /**
     * Top-to-bottom chain: tags at title.bottom + dp(24), numbers dp(12) below the tags, progress
     * bar at iText1.bottom + dp(20), captions dp(12) below the bar, divider, then each section
     * heading with its two items.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutView(view1, dp(16), dp(16), false)
        layoutView(view2, dp(23), dp(16), false)
        layoutView(text6, dp(14), dp(16), true)
        layoutView(title, dp(43), dp(12), false)
        layoutView(imageDrop, title.right + dp(4), CustomLayout.centerVertically(imageDrop, title), false)
        // correctTag and rateTag are each dp(63) right of the tag before them and vertically
        // centered on it.
        layoutView(accumulateTag, dp(16), title.bottom + dp(24), false)
        layoutView(
            correctTag,
            accumulateTag.right + dp(63),
            CustomLayout.centerVertically(correctTag, accumulateTag),
            false
        )
        layoutView(rateTag, correctTag.right + dp(63), CustomLayout.centerVertically(rateTag, correctTag), false)
        layoutView(iText1, accumulateTag.left, accumulateTag.bottom + dp(12), false)
        layoutView(iText2, correctTag.left, correctTag.bottom + dp(12), false)
        layoutView(iText3, rateTag.left, rateTag.bottom + dp(12), false)
        layoutView(unitText1, iText1.right + dp(4), CustomLayout.centerVertically(unitText1, iText1), false)
        layoutView(unitText2, iText2.right + dp(4), CustomLayout.centerVertically(unitText2, iText2), false)
        // Only iText1's bottom sets the bar's top; the three numbers share one font size and their
        // tops follow tags of the same style.
        layoutView(progress, CustomLayout.centerHorizontally(progress, this), iText1.bottom + dp(20), false)
        layoutView(iText4, dp(16), progress.bottom + dp(12), false)
        // Same top as iText4, with the last flag set to true instead of false.
        layoutView(iText5, dp(16), progress.bottom + dp(12), true)
        layoutView(weakLine, CustomLayout.centerHorizontally(weakLine, this), iText4.bottom + dp(20), false)
        layoutView(line1, dp(16), weakLine.bottom + dp(25), false)
        layoutView(lineText1, line1.right + dp(8), CustomLayout.centerVertically(lineText1, line1), false)
        layoutView(progressCardItem1, dp(16), lineText1.bottom + dp(20), false)
        // Each right-hand item is dp(11) right of its partner and shares its top.
        layoutView(progressCardItem2, progressCardItem1.right + dp(11), progressCardItem1.top, false)
        layoutView(line2, dp(16), progressCardItem1.bottom + dp(30), false)
        layoutView(lineText2, line2.right + dp(8), CustomLayout.centerVertically(lineText2, line2), false)
        layoutView(progressCardItem3, dp(16), lineText2.bottom + dp(20), false)
        layoutView(progressCardItem4, progressCardItem3.right + dp(11), progressCardItem3.top, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure measures the children first; the card then forces dp(343) by dp(485),
        // whatever the parent allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(dp(343), dp(226 + 259))
    }
}
