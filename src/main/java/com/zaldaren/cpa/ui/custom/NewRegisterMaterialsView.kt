/*
 * Builds a full-screen offer page for LoginActivity. It has a title and a skip text at the top, a
 * scrolling column holding one image in the middle, and a bottom panel with a countdown line,
 * price texts, a claim button and an animated image. Children are created and added in
 * property-initializer order, so views added later draw over earlier ones and the scroll view sits
 * under everything added after it. onLayout places the top row using the status bar height, pins
 * the bottom panel to paramBottom, and then fits the scroll view into the space between them,
 * which is why that call comes last.
 */
package com.zaldaren.cpa.ui.custom

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.view.CustomLayout

import util.StatusBarUtils

class NewRegisterMaterialsView(context: LoginActivity) : CustomLayout(context, null, 0) {

    init {
        setBackgroundColor(getColorCompat(R.color.main_home_text_color))
    }

    val title: TextView = TextView(context).apply {

        text = "智能定制提升计划"

        textSize = 16F

        setTextColor(getColorCompat(R.color.white))

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

    }.also { addView(it, -2, -2) }

    val skip: TextView = TextView(context).apply {

        text = "稍后领取"

        textSize = 12F

        setTextColor(getColorCompat(R.color.white))

    }.also { addView(it, -2, -2) }

    /**
     * The scroll view's real bounds come from the explicit four-edge layout call at the end of
     * onLayout, not from these match-parent params.
     */
    val scroll: NestedScrollView = NestedScrollView(context, null)
        .also { addView(it, -1, -1) }

    /**
     * This column is the single direct child a NestedScrollView allows. Its width matches the
     * scroll view and its height wraps, so the image's height decides how far the page scrolls.
     */
    val linear: LinearLayout = LinearLayout(context)
        .also { scroll.addView(it, -1, -2) }

    val image: ImageView = ImageView(context).apply {

        // MATRIX draws the drawable through the image matrix, which is the identity by default.
        // The image is therefore shown at its own size from the padded top-left corner, without
        // being fitted or centred.
        scaleType = ImageView.ScaleType.MATRIX

        setPadding(dp(16), 0, dp(16), 0)

    }.also { linear.addView(it, -1, -2) }

    val bottomBg: View = View(context).apply {

        background = getDrawableCompat(R.drawable.register_bottom_bg)

    }.also { addView(it, dp(375), dp(135)) }

    val bottomLine: View = View(context).apply {

        background = getDrawableCompat(R.drawable.gradient_black)

    }.also { addView(it, dp(338), dp(36)) }

    val imageIcon: ImageView = ImageView(context).apply {

        setImageResource(R.drawable.icon_point)

    }.also { addView(it, dp(12), dp(12)) }

    val lineText1 = TextView(context).apply {

        text = "限时赠送2节会计精品课"

        textSize = 12F

        setTextColor(getColorCompat(R.color.white))

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

    }.also { addView(it, -2, -2) }

    val lineText2 = TextView(context).apply {

        text = "剩余："

        textSize = 12F

        setTextColor(getColorCompat(R.color.white))

    }.also { addView(it, -2, -2) }

    val timeText = TextView(context).apply {

        text = "00:00:00"

        textSize = 18F

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setTextColor(getColorCompat(R.color.color_FE6601))

    }.also { addView(it, -2, -2) }

    val moneyText = TextView(context).apply {

        text = "￥"

        textSize = 22F

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setTextColor(getColorCompat(R.color.color_FE6601))

    }.also { addView(it, -2, -2) }

    val numberText = TextView(context).apply {

        text = "0"

        textSize = 34F

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setTextColor(getColorCompat(R.color.color_FE6601))

    }.also { addView(it, -2, -2) }

    val hintNumberText = TextView(context).apply {

        text = "￥699"

        textSize = 16F

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setTextColor(getColorCompat(R.color.text_gray))

        // Assigning flags replaces all of the paint's existing flags, so anti-aliasing is listed
        // again next to the strike-through.
        this.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

    }.also { addView(it, -2, -2) }

    val notes = TextView(context).apply {

        text = "新用户优惠抵扣高达100%！"

        textSize = 10F

        setTextColor(getColorCompat(R.color.color_FE6601))

    }.also { addView(it, -2, -2) }

    val button = TextView(context).apply {

        setBackground(getDrawableCompat(R.drawable.learning_materials_receive_button_bg))

        text = "限时免费领取"

        setTextColor(getColorCompat(R.color.white))

        textSize = 18F

        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        this.gravity = Gravity.CENTER

    }.also { addView(it, dp(161), dp(42)) }

    val gif: ImageView = ImageView(context).apply {

        // Glide loads the animated resource into this view asynchronously while the view is still
        // being built, and ties the request to the lifecycle of the view's host.
        Glide.with(this).load(R.drawable.click_gif).into(this)

    }.also { addView(it, dp(49), dp(49)) }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        measureAllChildren()

    }

    override fun onLayout(changed: Boolean, paramLeft: Int, paramTop: Int, paramRight: Int, paramBottom: Int) {

        // The status bar height is added to the 16dp top margin, so the title sits below the
        // status bar area. The skip text is then centred on the title's row.
        title.layout(x = title.centerHorizontally(this), y =  dp(16) + StatusBarUtils.getStatusBarHeight())

        skip.layout(x = dp(16), y =  skip.centerVertically(title), alignRight = true)

        // Sets the 135dp panel so its bottom edge is at paramBottom. The strip, icon, texts and
        // button below are all placed from this panel's top.
        bottomBg.layout(x = bottomBg.centerHorizontally(this), y = paramBottom - bottomBg.measuredHeight)

        // The strip starts 13dp into the panel, and the icon on the next line sits 12dp inside the
        // strip's left edge.
        bottomLine.layout(x = bottomLine.centerHorizontally(this), y = bottomBg.top + dp(13))

        imageIcon.layout(x = bottomLine.left + dp(12), y = imageIcon.centerVertically(bottomLine))

        lineText1.layout(x = imageIcon.right + dp(4), y = lineText1.centerVertically(imageIcon))

        // lineText2 starts 54dp after lineText1, and timeText follows lineText2 with no gap, so
        // the label and the time read as one phrase.
        lineText2.layout(x = lineText1.right + dp(54), y = lineText2.centerVertically(imageIcon))

        timeText.layout(x = lineText2.right, y = timeText.centerVertically(lineText2))

        moneyText.layout(x = bottomLine.left, y = bottomLine.bottom + dp(21))

        // The three price texts start at different depths under the strip (21dp, 8dp and 16dp)
        // because their sizes differ. The 34sp number starts highest, and the 22sp currency sign
        // and the 16sp struck price start lower.
        numberText.layout(x = moneyText.right + dp(4), y = bottomLine.bottom + dp(8))

        hintNumberText.layout(x = numberText.right + dp(8), y = bottomLine.bottom + dp(16))

        notes.layout(x = hintNumberText.left, y = hintNumberText.bottom)

        // Right-aligns the button with the strip's right edge and places it 15dp below the strip.
        button.layout(x = bottomLine.right - button.measuredWidth, y = bottomLine.bottom + dp(15))

        // The 49dp animation starts 116dp into the 161dp button and 12dp below its top. It
        // therefore runs 4dp past the button's right edge and 19dp below its 42dp bottom, and
        // because it was added after the button it is drawn over it.
        gif.layout(x = button.left + dp(116), y = button.top + dp(12))

        // Uses View.layout with explicit edges to fill from 16dp under the title down to the
        // panel's top. It must run after title and bottomBg are placed because it reads their
        // edges.
        scroll.layout(0, title.bottom + dp(16), paramRight, bottomBg.top)

    }
}
