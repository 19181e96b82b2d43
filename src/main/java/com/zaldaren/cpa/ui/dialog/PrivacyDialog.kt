package com.zaldaren.cpa.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import app.dialog.PrivacyAgreementSpan
import app.dialog.PrivacyLinkSpan
import app.dialog.PrivacyPolicySpan
import app.dialog.PrivacyServiceSpan

import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.view.CustomLayout

import androidx.core.content.res.ResourcesCompat

/**
 * Blocking privacy consent dialog. It cannot be cancelled by back or an outside tap, and declining
 * finishes the owner activity.
 */
class PrivacyDialog(context: MainActivity) : Dialog(context) {
    var agreed: Boolean = false
    val dialogView = DialogView(context)

    init {
        setOwnerActivity(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window must exist by onCreate. The decor is made transparent so only dialog_bg
        // shows.
        window!!.decorView.setBackgroundColor(
            ResourcesCompat.getColor(context.resources, R.color.transparent, context.resources.newTheme())
        )
        setCanceledOnTouchOutside(false)

        val view = dialogView

        view.disagreeText.setOnClickListener {
            dismiss()
            // ownerActivity is MainActivity (set in init): declining closes it and so ends the app.
            ownerActivity?.finish()
        }
        view.icon.setOnClickListener {
            // The checkbox toggles agreement. The agree button is enabled only while it is
            // checked.
            agreed = !agreed
            view.icon.setImageResource(if (agreed) R.drawable.check_true else R.drawable.check_false)
            view.agreeButton.isEnabled = agreed
        }

        view.content.apply {
            val charSequence = this@PrivacyDialog.context.resources.getString(R.string.privacyText)
            val builder = SpannableStringBuilder()
            builder.append(charSequence)
            //设置部分文字点击事件
            var index = charSequence.indexOf("《隐私政策》")
            builder.setSpan(PrivacyPolicySpan(this@PrivacyDialog), index, index + "《隐私政策》".length, 0)
            // Each search starts one character past the previous match, so the three spans fall on
            // separate occurrences. Fewer than three gives -1 and setSpan throws.
            val index2 = charSequence.indexOf("《隐私政策》", index + 1)
            builder.setSpan(PrivacyLinkSpan(this@PrivacyDialog), index2, index2 + "《隐私政策》".length, 0)
            index = charSequence.indexOf("《隐私政策》", index2 + 1)
            builder.setSpan(PrivacyAgreementSpan(this@PrivacyDialog), index, index + "《隐私政策》".length, 0)
            //设置可点击标记
            movementMethod = LinkMovementMethod.getInstance()
            setText(builder, TextView.BufferType.SPANNABLE)
        }

        view.tips.apply {
            // This must stay identical to the title text for the index to land on the title.
            val charSequence = "已查看并同意《隐私政策》"
            val builder = SpannableStringBuilder()
            builder.append(charSequence)
            //设置部分文字点击事件
            val index = charSequence.indexOf("《隐私政策》")
            builder.setSpan(PrivacyServiceSpan(this@PrivacyDialog), index, index + "《隐私政策》".length, 0)
            //设置可点击标记
            movementMethod = LinkMovementMethod.getInstance()
            setText(builder, TextView.BufferType.SPANNABLE)

        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(view)

    }

    class DialogView(context: MainActivity) : CustomLayout(context, null, 0) {

        init {
            background = drawable(R.drawable.dialog_bg)
        }

        val title: TextView = TextView(context).apply {
            text = "隐私条款提示"
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(color(R.color.fifty_tone_home_text))
            addView(this, -2, -2)
        }

        val content: TextView = TextView(context).apply {
            text = "为了更好的保护您的权益，同时遵守相关监管要求，" +
                    "我们将通过《隐私政策》向您说明我们会如何搜集、存储、保护和使用您的信息。"
            textSize = 12f
            maxWidth = dp(229)
            maxHeight = dp(150)
            setLineSpacing(5f, 1f)
            setTextColor(color(R.color.fifty_tone_home_text))
            // The requested 170dp height is larger than maxHeight of 150dp.
            addView(this, dp(229), dp(170))
        }

        val icon: ImageView = ImageView(context).apply {
            setImageResource(R.drawable.check_false)
            addView(this, dp(16), dp(16))
        }

        val tips: TextView = TextView(context).apply {
            text = "已查看并同意《隐私政策》"
            textSize = 12f
            setTextColor(color(R.color.fifty_tone_home_text))
            addView(this, -2, -2)
        }

        val agreeButton: TextView = TextView(context).apply {
            text = "同意"
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(color(R.color.white))
            background = drawable(R.drawable.button_bg_gray_round_50)
            addView(this, dp(229), dp(44))
        }

        val disagreeText: TextView = TextView(context).apply {
            text = "不同意并退出app"
            textSize = 14f
            setTextColor(color(R.color.c_5478FF))
            addView(this, -2, -2)
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            autoMeasureChildren(this)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

            title.layoutView(horizontallyLayout(title, this), dp(20), false)
            content.layoutView(horizontallyLayout(content, this), title.bottom + dp(10), false)
            icon.layoutView(content.left, content.bottom + dp(20), false)
            // The tips text sits 4dp right of the checkbox and is centred vertically against it.
            tips.layoutView(icon.right + dp(4), tips.vertilyLayout(icon), false)
            agreeButton.layoutView(horizontallyLayout(agreeButton, this), tips.bottom + dp(30), false)
            disagreeText.layoutView(horizontallyLayout(disagreeText, this), agreeButton.bottom + dp(12), false)

        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The size is fixed at 289x400dp.
            setMeasuredDimension(dp(289),dp(400))
        }

    }

    companion object {
        const val NONE = 0
    }

}
