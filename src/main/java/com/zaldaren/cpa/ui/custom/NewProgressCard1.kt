/*
 * Draws a fixed-size practice statistics card. It has a header row with two overlapping dots, a
 * bold title, a trailing icon and a "查看更多 >" text, then three coloured tags each above a large
 * number, and a progress bar with a percentage line and a count line under it. Each child is
 * created and added in its own property initializer, so the order of declarations sets the child
 * order and which views draw over others. onMeasure fixes the card at 343×171dp, and onLayout
 * places each child from the edges of siblings placed earlier in the same pass. The number, text
 * and progress views are public, so their values can be set from outside the card.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Typeface
import com.zaldaren.cpa.ui.view.newImageView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.zaldaren.cpa.ui.view.newTextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

import app.data.setTextColorFromHex

import androidx.core.text.HtmlCompat as HtmlUtils

/**
 * 数据进度卡片视图
 */
internal class NewProgressCard1 (context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs, 0) {

    /**
     * Kotlin runs this block before the property initializers declared below it, so the rounded
     * white background is set before any child is added.
     */
    init {

        setBackgroundResource(R.drawable.button_bg_white_round_12)

    }

    /** 左边黄色圆点 */
    val view2: View = View(context).apply {

        // This dot is added before view1, so it is drawn underneath. view1 spans 16–28dp and this
        // dot spans 23–35dp, which leaves 5dp of overlap where view1 covers it.
        setBackgroundResource(R.drawable.circle_qianhuang_color)

    }.also { addView(it, dp(12), dp(12)) }

    /** 左边主题色圆点 */
    val view1: View = View(context).apply {

        setBackgroundResource(R.drawable.circle_homecolor)

    }.also { addView(it, dp(12), dp(12)) }

    /** 数据总览标题 */
    val title: TextView = newTextView(context, "会计做题数据总览", 14F).apply {

        setTextColor(getColorCompat(R.color.black))

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

    }.also { addView(it, -2, -2) }

    /** 标题右侧的图标 */
    val imageDrop: ImageView = newImageView(context, R.mipmap.icon_mine_change)
        .also { addView(it, dp(16), dp(16)) }

    /** 查看更多数据 */
    val text6: TextView = TextView(context).apply {

        text = "查看更多 >"

        textSize = 12F

        setTextColorFromHex("#9395A4")

    }.also { addView(it, -2, -2) }

    /** 累计答题TAG */
    private val accumulatedTag: TextView = TextView(context).apply {

        setText("累计答题")

        setTextSize(10F)

        setTextColorFromHex("#FFA30C")

        setBackgroundResource(R.drawable.rectangle_bg_yellow)

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // All three tags use the same 10sp text and 6dp/2dp padding, so their heights match and
        // the centerVertically chain in onLayout keeps them on one row.
        setPadding(dp(6), dp(2), dp(6), dp(2))

    }.also { addView(it, -2, -2) }

    /** 答对题目TAG */
    private val answeredTag: TextView = TextView(context).apply {

        text = "答对题目"

        setTextSize(10F)

        setTextColorFromHex("#10CB7D")

        setBackgroundResource(R.drawable.rectangle_bg_green)

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setPadding(dp(6), dp(2), dp(6), dp(2))

    }.also { addView(it, -2, -2) }

    /** 准确率TAG */
    private val accuracyTag: TextView = TextView(context).apply {

        text = "正确率"

        textSize = 10F

        setTextColorFromHex("#FF717B")

        setBackgroundResource(R.drawable.rectangle_bg_red)

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setPadding(dp(6), dp(2), dp(6), dp(2))

    }.also { addView(it, -2, -2) }

    /** 累计答题数 */
    val iText1: TextView = TextView(context).apply {

        text = "903"

        textSize = 20F

        setTextColorFromHex("#141623")

        // Resources.getFont needs API 26 or later, and all three number views use this same bold
        // font.
        typeface = resources.getFont(R.font.d_din_bold)

    }.also { addView(it, -2, -2) }

    /** 答对题目数 */
    val iText2: TextView = TextView(context).apply {

        text = "0"

        textSize = 20F

        setTextColorFromHex("#141623")

        typeface = resources.getFont(R.font.d_din_bold)

    }.also { addView(it, -2, -2) }

    /** 准确率 */
    val iText3: TextView = TextView(context).apply {

        text = "63%"

        textSize = 20F

        setTextColorFromHex("#141623")

        typeface = resources.getFont(R.font.d_din_bold)

    }.also { addView(it, -2, -2) }

    /** 累计答题数的单位 */
    private val answeredUnit: TextView = newTextView(context, "题", 14F).apply {

        setTextColor(getColorCompat(R.color.black))

    }.also { addView(it, -2, -2) }

    /** 答对题目数的单位 */
    private val accuracyUnit: TextView = newTextView(context, "题", 14F).apply {

        setTextColor(getColorCompat(R.color.black))

    }.also { addView(it, -2, -2) }

    /** 练习进度文本 */
    val iText4: TextView = TextView(context).apply {

        // The label and the value carry separate font colours inside one HTML string, so changing
        // the percentage while keeping both colours means building the whole marked-up string
        // again.
        text = HtmlUtils.fromHtml("<font color='#9395A4'>练习进度：</font><font color='#141623'>0%</font>", 63)

        textSize = 12F

    }.also { addView(it, -2, -2) }

    /** 进度数量文本 */
    val iText5: TextView = TextView(context).apply {

        text = "903/2000"

        textSize = 12F

        setTextColorFromHex("#9395A4")

    }.also { addView(it, -2, -2) }

    /** 蓝色进度条 */
    val progress: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {

        progressDrawable = getDrawableCompat(R.drawable.progress_bg_blue)

    }.also { addView(it, dp(311), dp(5)) }

    /**
     * Hands child measuring to measureAllChildren; the card's own size is then fixed in onMeasure
     * whatever the children need.
     */
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        measureAllChildren()

    }

    /**
     * Order matters here because each call reads the left, right, top or bottom of views placed
     * earlier in this pass, for example imageDrop reading title.right. Moving a line above the
     * view it depends on would make it use the previous pass's bounds, or zeros on the first
     * layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        view1.layout(dp(16), dp(16))

        view2.layout(dp(23), dp(16))

        text6.layout(x = dp(14), y = dp(16), alignRight = true)

        title.layout(dp(43), dp(12))

        // The title starts at 43dp and the icon starts 4dp past the title's right edge, so the
        // icon moves with the width of the title text.
        imageDrop.layout(x = title.right + dp(4), y = imageDrop.centerVertically(title))

        accumulatedTag.layout(dp(16), title.bottom + dp(24))

        // The tags are chained across the row with a 63dp gap after each tag's right edge, so the
        // later columns shift if a tag's text gets wider.
        answeredTag.layout(accumulatedTag.right + dp(63), answeredTag.centerVertically(accumulatedTag))

        accuracyTag.layout(answeredTag.right + dp(63), accuracyTag.centerVertically(answeredTag))

        // Each number sits 12dp under its own tag and shares that tag's left edge, which keeps the
        // three columns aligned.
        iText1.layout(accumulatedTag.left, accumulatedTag.bottom + dp(12))

        iText2.layout(answeredTag.left, answeredTag.bottom + dp(12))

        iText3.layout(accuracyTag.left, accuracyTag.bottom + dp(12))

        // Each unit starts 4dp after its number's right edge, so a wider number pushes its unit
        // along. The third column, the percentage, has no unit.
        answeredUnit.layout(iText1.right + dp(4), answeredUnit.centerVertically(iText1))

        accuracyUnit.layout(iText2.right + dp(4), accuracyUnit.centerVertically(iText2))

        // The 311dp bar inside the 343dp card leaves 32dp, which is 16dp per side when centred and
        // matches the 16dp left inset of the tags and texts.
        progress.layout(progress.centerHorizontally(this), iText1.bottom + dp(20))

        iText4.layout(dp(16), progress.bottom + dp(12))

        // Both bottom texts share the same top. This call differs from iText4's only by
        // alignRight.
        iText5.layout(dp(16), progress.bottom + dp(12), alignRight = true)

    }

    /**
     * super.onMeasure runs first, and setMeasuredDimension then overwrites its result with a fixed
     * 343×171dp, so the parent's width and height specs never change the card's size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(dp(343), dp(171))

    }

}
