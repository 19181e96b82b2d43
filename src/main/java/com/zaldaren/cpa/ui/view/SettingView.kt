/*
 * Builds the settings screen by hand from Item rows. An Item is a fixed 52dp row with its title at
 * the left, the arrow 16dp in from the right and the value label just before the arrow. SwitchItem
 * hides the arrow and puts a switch in that corner. The outer view stacks the rows under the title
 * bar and sets signOut 40dp below the last row shown.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zaldaren.cpa.R

/**
 * The settings screen (SettingActivity): a title bar, one row per setting and the sign-out button.
 */
class SettingView(context: Context) : CustomLayout(context, null, 0) {

    /** A row: its title on the left, an optional value (rightText) and an arrow on the right. */
    open class Item(context: Context, title: String) : CustomLayout(context, null, 0) {
        val title: TextView = newTextView(context, title, 14f).apply {
            setTextColor(getColorCompat(R.color.text_black))
        }.also { addView(it, -2, -2) }
        private val value: TextView = newTextView(context, "", 12f).apply {
            setTextColor(getColorCompat(R.color.text_gray))
        }.also { addView(it, -2, -2) }
        val enterIcon: ImageView = newImageView(context, R.mipmap.icon_mine_next).also { addView(it, dp(16), dp(16)) }

        /**
         * The label itself is private, so callers set the value through this property; its new
         * width is used the next time the row is laid out.
         */
        var rightText: String
            get() = value.text.toString()
            set(text) {
                value.text = text
            }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Every row is 52dp tall whatever its children measure, which also lets the outer view
            // stack rows at fixed steps.
            setMeasuredDimension(measuredWidth, dp(52))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            title.layoutView2(dp(16), title.centerVerticallyInGroup(this))
            enterIcon.layoutView2(dp(16), enterIcon.centerVerticallyInGroup(this), true)
            // value ends 4dp left of the arrow: x is the arrow's left minus 4dp minus the label's
            // width, e.g. 343 - 4 - 40 = 299dp for a 40dp label.
            value.layoutView2(enterIcon.left - dp(4) - value.measuredWidth, value.centerVerticallyInGroup(this))
        }
    }

    /** A row with an on/off switch in place of the arrow. */
    class SwitchItem(context: Context, title: String) : Item(context, title) {
        val switch: SwitchCompat = SwitchCompat(context).also { addView(it, -2, -2) }

        init {
            enterIcon.visibility = View.GONE
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Item lays out the title, arrow and value first; the switch then takes the right
            // inset the hidden arrow would use.
            super.onLayout(changed, left, top, right, bottom)
            switch.layoutView2(dp(16), switch.centerVerticallyInGroup(this), true)
        }
    }

    val back: ImageView = newImageView(context, R.mipmap.icon_nva_back).also { addView(it, dp(24), dp(24)) }

    val title: TextView = newTextView(context, "设置", 16f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(getColorCompat(R.color.text_black))
    }.also { addView(it, -2, -2) }

    val messageNotification = row(Item(context, "消息通知"))
    val personalizedService = row(SwitchItem(context, "个性化推荐"))
    val clearCache = row(Item(context, "清除缓存"))
    val userAgreement = row(Item(context, "用户协议"))
    val privacyUser = row(Item(context, "隐私政策"))
    val geInfo = row(Item(context, "个人信息收集清单"))
    val treed = row(Item(context, "第三方信息共享清单"))
    val destroyUser = row(Item(context, "注销账号"))

    val signOut: TextView = newTextView(context, "退出登录", 16f).apply {
        gravity = Gravity.CENTER
        setTextColor(getColorCompat(R.color.white))
        background = getDrawableCompat(R.drawable.button_bg_blue)
    }.also { addView(it, dp(343), dp(48)) }

    /**
     * Generic so each property keeps its own type, which lets callers reach switch on
     * personalizedService.
     */
    private fun <T : Item> row(item: T) = item.also { addView(it, -1, -2) }

    init {
        setBackgroundColor(getColorCompat(R.color.white))
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        title.layoutView2(title.centerHorizontally(), centerVertically(title, back))
        // Hidden rows take no room; the rest follow each other under the title bar.
        var y = back.bottom + dp(20)
        for (item in listOf(messageNotification, personalizedService, clearCache, userAgreement,
                privacyUser, geInfo, treed, destroyUser)) {
            if (item.visibility == View.GONE) continue
            item.layoutView2(0, y)
            y = item.bottom
        }
        // E.g. with all eight rows shown, y ends at back.bottom + 20 + 8 × 52 = back.bottom +
        // 436dp, so signOut sits at back.bottom + 476dp; each hidden row moves it up 52dp.
        signOut.layoutView2(signOut.centerHorizontally(), y + dp(40))
    }
}
