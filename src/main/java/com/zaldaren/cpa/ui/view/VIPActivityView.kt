/*
 * Lays out a full screen of image cards, labels and buttons as absolutely placed children of one
 * custom layout: a header, a card with perks and a button, a second image card, and a banner near
 * the bottom. Each child is created lazily but added only in init. onLayout then places each child
 * relative to the parent or to views it placed earlier. showMonthlyCard and setServiceVisible
 * change texts and visibility on views that are already placed.
 */
package com.zaldaren.cpa.ui.view

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.VIPActivity

class VIPActivityView(context: VIPActivity) : CustomLayout(context) {
    val back by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.icon_nva_back_yellow)
        }
    }
    val title by lazy {
        TextView(context).apply {
            text = "会员中心"
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(R.color.c_FED59A.getColor())
        }
    }
    val activation by lazy {
        TextView(context).apply {
            text = "激活"
            textSize = 14f
            setTextColor(R.color.text_gray.getColor())
        }
    }
    val card1 by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.img_vip_bottomframe)
        }
    }
    val icon by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.icon_mine_vip2)
        }
    }
    val cardTitle by lazy {
        TextView(context).apply {
            text = "青木会员免费获取"
            textSize = 14f
            setTextColor(R.color.c_FED59A.getColor())
        }
    }
    val text1 by lazy {
        TextView(context).apply {
            text = "题目解析"
            textSize = 12f
            setTextColor(R.color.c_FED59A.getColor())
        }
    }
    val text2 by lazy {
        TextView(context).apply {
            text = "定制提升计划"
            textSize = 12f
            setTextColor(R.color.c_FED59A.getColor())
        }
    }
    val line by lazy {
        View(context).apply {
            background = R.drawable.vip_line.getDrawable()
        }
    }
    val button by lazy {
        TextView(context).apply {
            background = R.drawable.bg_yellow_round_17.getDrawable()
            text = "马上获取"
            setTextColor(R.color.black.getColor())
            textSize = 12f
            gravity = Gravity.CENTER
        }
    }
    val card2 by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.img_vip_permissions)
        }
    }
    val card3 by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.img_vip_connect)
        }
    }
    val icon2 by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.icon_vip_kefu)
        }
    }
    val text3 by lazy {
        TextView(context).apply {
            text = "联系客服领取，立享特权"
            textSize = 12f
            setTextColor(R.color.c_FED59A.getColor())
        }
    }
    val button2 by lazy {
        TextView(context).apply {
            background = R.drawable.vip_button.getDrawable()
            text = "立即领取"
            setTextColor(R.color.white.getColor())
            textSize = 14f
            gravity = Gravity.CENTER
        }
    }
    val text4 by lazy {
        TextView(context).apply {
            text = "2023.11.26到期，剩余126天"
            visibility = View.GONE
            textSize = 12f
            setTextColor(R.color.c_FED59A.getColor())
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        (statusBarHeight + 12.dp).also {
            layoutView(back, 16.dp, it)
        }
        layoutView(title, centerHorizontallyInGroup(title, this), centerVerticallyTo(title, back))
        layoutView(activation, 16.dp, centerVerticallyTo(activation, title), true)
        // The card's contents are offset from card1's edges, so card1 must be placed before them;
        // it sits 27dp below the title.
        layoutView(card1, centerHorizontallyInGroup(card1, this), title.bottom + 27.dp)
        layoutView(icon, card1.left + 17.dp, card1.top + 23.dp)
        layoutView(cardTitle, icon.right + 8.dp, centerVerticallyTo(cardTitle, icon))
        layoutView(text1, card1.left + 17.dp, icon.bottom + 27.dp)
        // The 2dp divider and text2 each start 12dp after the right edge of the view before them,
        // so a wider text1 shifts both.
        layoutView(line, text1.right + 12.dp, centerVerticallyTo(line, text1))
        layoutView(text2, line.right + 12.dp, centerVerticallyTo(text2, line))
        layoutView(button, card1.left + 17.dp, card1.top + 125.dp)
        // text4 takes the same spot as button, 125dp below card1's top; it starts gone, and
        // showMonthlyCard shows it while hiding button.
        layoutView(text4, card1.left + 17.dp, card1.top + 125.dp)
        layoutView(card2, centerHorizontallyInGroup(card2, this), card1.bottom + 29.dp)
        // card3 is anchored to the bottom: in an 812dp-tall view, the 56dp card gets its top at
        // 812 - 33 - 56 = 723dp, leaving 33dp below it.
        layoutView(card3, centerHorizontallyInGroup(card3, this), measuredHeight - 33.dp - card3.measuredHeight)
        // icon2, text3 and button2 are centered vertically on card3 rather than offset from its
        // top.
        layoutView(icon2, card3.left + 21.dp, centerVerticallyTo(icon2, card3))
        layoutView(text3, icon2.right + 8.dp, centerVerticallyTo(text3, icon2))
        layoutView(button2, card3.left + 6.dp, centerVerticallyTo(button2, card3), true)
    }

    /**
     * Adding the children here first creates each lazy view, and children added later draw over
     * earlier ones, so the card's icon, texts and buttons sit on top of card1 and card3.
     */
    init {
        setBackgroundColor(R.color.c_11152A.getColor())
        addView(back, 20.dp, 20.dp)
        addView(title, WRAP_CONTENT, WRAP_CONTENT)
        addView(activation, WRAP_CONTENT, WRAP_CONTENT)
        addView(card1, 345.dp, 178.dp)
        addView(icon, 20.dp, 20.dp)
        addView(cardTitle, WRAP_CONTENT, WRAP_CONTENT)
        addView(text1, WRAP_CONTENT, WRAP_CONTENT)
        addView(text2, WRAP_CONTENT, WRAP_CONTENT)
        addView(line, 2.dp, 30.dp)
        addView(button, 88.dp, 32.dp)
        addView(card2, 343.dp, 273.dp)
        addView(card3, 322.dp, 56.dp)
        addView(icon2, 20.dp, 20.dp)
        addView(text3, WRAP_CONTENT, WRAP_CONTENT)
        addView(button2, 88.dp, 44.dp)
        addView(text4, WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Changes the card heading, then puts time in text4 in place of button, which holds the same
     * position.
     */
    fun showMonthlyCard(time: String) {
        cardTitle.text = "尊贵的青木月卡会员"
        text4.text = time
        text4.visible()
        button.gone()
    }

    /**
     * Each banner view gets the negated flag, so the default call passes true to visible() and
     * setServiceVisible(true) passes false.
     */
    fun setServiceVisible(visible: Boolean = false) {
        card3.visible(!visible)
        icon2.visible(!visible)
        text3.visible(!visible)
        button2.visible(!visible)
    }
}
