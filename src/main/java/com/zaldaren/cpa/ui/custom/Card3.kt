/*
 * Draws a fixed 343 by 64dp white rounded card with four children. On the left, an icon is
 * followed 12dp later by a bold title. On the right, an arrow icon sits 16dp from the edge, with a
 * small grey label placed right up against it. All four children are centred vertically in the
 * card.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.ui.view.newTextView
import com.zaldaren.cpa.ui.view.newImageView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class Card3(context: Context) : CustomLayout(context, null, 0) {

    val icon1 = ImageView(context).apply {
        setImageResource(R.drawable.icon_mine_clas)
    }

    val text1: TextView = newTextView(context, "我的课堂", 16f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
    val text2: TextView = newTextView(context, "立即前往", 12f).apply {
        setTextColor(Color.parseColor("#9395A4"))
    }

    val icon2: ImageView = newImageView(context, R.mipmap.enter)

    init {
        setBackgroundResource(R.drawable.button_bg_white_round_12_)

        addView(icon1, 24.dp, 24.dp)
        addView(text1, WRAP_CONTENT, WRAP_CONTENT)

        addView(text2, WRAP_CONTENT, WRAP_CONTENT)
        addView(icon2, 16.dp, 16.dp)
    }

    /**
     * The card ignores the incoming specs and is always 343 by 64dp.
     */
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
        setMeasuredDimension(343.dp, 64.dp)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutView(icon1, 16.dp, centerVerticallyInGroup(icon1, this@Card3))
        layoutView(text1, icon1.right + 12.dp, centerVerticallyInGroup(text1, this@Card3))

        // the arrow icon is placed from the right edge
        layoutView(icon2, 16.dp, centerVerticallyInGroup(icon2, this@Card3), true)
        // text2's left edge is set by icon2's left edge, so icon2 must be laid out first, and the
        // label ends exactly where the arrow begins, with no gap.
        layoutView(text2, icon2.getLeft() - text2.measuredWidth, centerVerticallyInGroup(text2, this@Card3))


    }
}
