/*
 * Builds a bottom sheet whose content is a fixed-size custom view holding a title, an agreement
 * text and a button. onCreate installs that view. It then rebuilds the agreement text as a
 * SpannableStringBuilder, attaching one span to each of three bracketed document titles, and gives
 * the TextView a link movement method so the spans can react to taps.
 */
package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView

import app.dialog.LoginAgreementSpan
import app.dialog.LoginPolicySpan
import app.dialog.LoginTermsSpan

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class LoginDialog(context: Context) : BottomSheetDialog(context){

    /**
     * Created together with the dialog, so its TextViews already exist when onCreate reads
     * content.
     */
    val dialogView = LoginDialogView(context)
    val resources: android.content.res.Resources = context.resources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogView)

        val content: TextView = dialogView.content
        val text = resources.getText(R.string.login_dialog_content_text)

        val builder = SpannableStringBuilder()
        builder.append(text)

        // Each span starts at the first occurrence of its title and covers the title's length, so
        // all three titles must appear in the string resource. index is reused for the third
        // title.
        var index = text.indexOf("《中国移动认证服务条款》")
        builder.setSpan(LoginAgreementSpan(this), index, index + "《中国移动认证服务条款》".length, 0)

        val index2 = text.indexOf("《用户协议》")
        builder.setSpan(LoginPolicySpan(this), index2, index2 + "《用户协议》".length, 0)

        index = text.indexOf("《隐私政策》")
        builder.setSpan(LoginTermsSpan(this), index, index + "《隐私政策》".length, 0)

        //设置可点击标记
        content.movementMethod = LinkMovementMethod.getInstance()
        // Replaces the plain text set when the view was built with the spanned copy.
        content.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * The init block sets the background first; the children are then created and added in
     * declaration order. -2 is WRAP_CONTENT for title and content, while the button gets a fixed
     * 280x50dp.
     */
    class LoginDialogView(context: Context) : CustomLayout(context,null,0) {
        init {
            background = drawable(R.drawable.bottom_sheet_dialog_bg)
        }

        val title: TextView = TextView(context).apply {
            text = context.getString(R.string.login_dialog_title)
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(color(R.color.text_black))
            addView(this, -2, -2)
        }

        val content: TextView = TextView(context).apply {
            text = context.getString(R.string.login_dialog_content_text)
            textSize = 10f
            maxWidth = dp(282)
            setLineSpacing(dp(2).toFloat(), 1f)
            setTextColor(color(R.color.text_black))
            addView(this, -2, -2)
        }

        val button: TextView = TextView(context).apply {
            background = drawable(R.drawable.button_bg_blue)
            text = context.getString(R.string.login_dialog_button_text)
            setTextColor(color(R.color.white))
            textSize = 14f
            gravity = Gravity.CENTER
            addView(this, dp(280), dp(50))
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            autoMeasureChildren(this)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Stacks the children vertically: the title's top is at 30dp, the content sits 20dp
            // below the title's bottom, and the button sits 27dp below the content's bottom. Each
            // horizontal position comes from horizontallyLayout against this view.
            title.layoutView(horizontallyLayout(title, this), dp(30), false)
            content.layoutView(horizontallyLayout(content, this), title.bottom + dp(20), false)
            button.layoutView(horizontallyLayout(button, this), content.bottom + dp(27), false)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Overrides whatever super measured, so the view is always 375x208dp whatever specs
            // the parent passes.
            setMeasuredDimension(dp(375),dp(208))
        }
    }
}
