/*
 * Lays out a login form at fixed dp positions: bgView, title and logoImg; phoneLoginText with
 * countryCode drawn inside its left padding; verificationCode beside requestCode; checkImage with
 * checkText; then loginButton, and skip at the top right. Children are measured with
 * measureChildren. onLayout places each view against one laid out before it, so the order of its
 * calls is part of the layout. With no onMeasure override, the view takes View's default size from
 * its parent's spec.
 */
package com.zaldaren.cpa.ui.view

import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.LoginActivity

class LoginActivityView(context: LoginActivity) :
    CustomLayout(context) {
    val bgView = View(context).apply {
        background = getDrawableCompat(R.drawable.img_login_bg)
        addView(this, dp(375), dp(360))
    }

    val title = TextView(context).apply {
        text = "示例学堂 一次过"
        textSize = 24f
        typeface = resources.getFont(R.font.misans_heavy)
        setTextColor(getColorCompat(R.color.text_black))
        addView(this, -2, -2)
    }

    val logoImg = ImageView(context).apply {
        setImageResource(R.mipmap.icon_login_logo)
        addView(this, dp(60), dp(60))
    }

    val phoneLoginText = EditText(context).apply {
        background = getDrawableCompat(R.drawable.button_bg_gray_round_16)
        hint = "请输入手机号"
        inputType = InputType.TYPE_CLASS_NUMBER
        setHintTextColor(getColorCompat(R.color.c_CCCDD6))
        setTextColor(getColorCompat(R.color.text_black))
        // Caps input at 11 characters; TYPE_CLASS_NUMBER requests a numeric keyboard.
        filters = arrayOf(InputFilter.LengthFilter(11))
        textSize = 14f
        // This padding leaves room for countryCode, which starts 20 dp in and is 53 dp wide. It
        // ends at 73 dp, 10 dp before the text at 83 dp.
        setPadding(dp(83), 0, 0, 0)
        addView(this, dp(327), dp(56))
    }

    val countryCode = CountryCode(context).apply {
        this@LoginActivityView.addView(this, -2, -2)
    }

    val verificationCode = EditText(context).apply {
        background = getDrawableCompat(R.drawable.button_bg_gray_round_16)
        hint = "请输入验证码"
        setPadding(dp(20), 0, 0, 0)
        textSize = 14f
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(6))
        setHintTextColor(getColorCompat(R.color.c_CCCDD6))
        setTextColor(getColorCompat(R.color.text_black))
        // 209 dp plus the 8 dp gap and requestCode's 110 dp make 327 dp, the width of
        // phoneLoginText, so both rows line up on both edges.
        addView(this, dp(209), dp(56))
    }

    val requestCode = TextView(context).apply {
        text =  context.getString(R.string.obtain)
        background = getDrawableCompat(R.drawable.button_bg_gray_round_16)
        textSize = 14f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        gravity = Gravity.CENTER
        setTextColor(getColorCompat(R.color.text_gray))
        addView(this, dp(110), dp(56))
    }

    val checkImage = ImageView(context).apply {
        setImageResource(R.mipmap.icon_login_unselect)
        addView(this, dp(16), dp(16))
    }

    val checkText = TextView(context).apply {
        text = context.getString(R.string.login_check_text)
        textSize = 12f
        setTextColor(getColorCompat(R.color.text_black))
        addView(this, dp(260), -2)
    }

    val loginButton = TextView(context).apply {
        background = getDrawableCompat(R.drawable.button_bg_blue_16)
        text = "登录/注册"
        setTextColor(getColorCompat(R.color.white))
        textSize = 14f
        gravity = Gravity.CENTER
        addView(this, dp(327), dp(50))
    }

    val skip = TextView(context).apply {
        background = getDrawableCompat(R.drawable.button_bg_white)
        text = "跳过"
        setTextColor(getColorCompat(R.color.c_5478FF))
        textSize = 10f
        gravity = Gravity.CENTER
        addView(this, dp(44), dp(22))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        bgView.layoutView2(centerHorizontally(bgView), 0, false)
        title.layoutView2(dp(24), dp(177), false)

        // At 101 dp with a 60 dp height, logoImg ends at 161 dp, above the title at 177 dp.
        logoImg.layoutView2(dp(24), dp(101), false)
        // Reads title.bottom, so title must be placed first; countryCode and verificationCode then
        // read this field's bounds.
        phoneLoginText.layoutView2(
            centerHorizontally(phoneLoginText),
            title.bottom + dp(50), false
        )
        countryCode.layoutView2(
            phoneLoginText.left + dp(20),
            countryCode.centerVertically(phoneLoginText), false
        )

        verificationCode.layoutView2(
            phoneLoginText.left, phoneLoginText.bottom + dp(20), false
        )

        requestCode.layoutView2(
            verificationCode.right + dp(8), requestCode.centerVertically(verificationCode), false
        )

        checkImage.layoutView2(
            verificationCode.left + dp(10), verificationCode.bottom + dp(20), false
        )
        checkText.layoutView2(
            checkImage.right + dp(4), checkText.centerVertically(checkImage), false
        )
        loginButton.layoutView2(
            centerHorizontally(loginButton), checkText.bottom + dp(92), false
        )

        // Right-aligned: its right edge sits 16 dp from this layout's right edge, 56 dp from the
        // top.
        skip.layoutView2(dp(16), dp(56), true)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    /**
     * Fixed 53 by 20 dp row of code and image, placed inside phoneLoginText's left padding.
     */
    class CountryCode(context: LoginActivity) :
        CustomLayout(context) {
        val code = TextView(context).apply {
            text = "+86"
            textSize = 16f
            setTextColor(getColorCompat(R.color.black))
            addView(this, -2, -2)
        }
        val image = ImageView(context).apply {
            setImageResource(R.mipmap.icon_login_push)
            addView(this, dp(9), dp(9))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            code.layoutView2(
                0, centerVerticallyInGroup(code), false
            )
            // image goes 4 dp right of code and is centered on code, so code must be placed first.
            image.layoutView2(code.right+dp(4),image.centerVertically(code),false)
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Fixed size, set after super has measured the two children.
            setMeasuredDimension(dp(53), dp(20))

        }
    }

}
