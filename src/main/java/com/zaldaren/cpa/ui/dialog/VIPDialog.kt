/*
 * Shows a membership activation dialog whose view is built in code: a title, a code input field
 * and cancel and confirm buttons. BaseDialogView sizes and places these by hand in its measure and
 * layout overrides. The dialog clears its window background so only the view's own drawable shows.
 * It blocks dismissal by outside touch and sends cancel taps to DispatchClickListener with code 3.
 */
package com.zaldaren.cpa.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import app.dialog.DispatchClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.VIPActivity
import com.zaldaren.cpa.ui.view.CustomLayout

class VIPDialog(context: VIPActivity) : Dialog(context) {

    /**
     * Built together with the dialog, so its children already exist when onCreate wires the cancel
     * listener.
     */
    val dialogView = BaseDialogView(context)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.apply {
            decorView.setBackgroundColor(context.resources.getColor(R.color.transparent, context.resources.newTheme()))
        }
        // Outside touches do nothing, so the dialog closes only through its own buttons or code.
        setCanceledOnTouchOutside(false)
        dialogView.apply {
            cancel.setOnClickListener(DispatchClickListener(this@VIPDialog, 3))
            setContentView(this)
        }

    }

    /**
     * Lays out four children at fixed dp offsets inside a 290dp-wide card.
     */
    class BaseDialogView(context: VIPActivity) : CustomLayout(context, null, 0) {
        val title = TextView(context)
        val content = EditText(context)
        val cancel = TextView(context)
        val confirm = TextView(context)
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Height is the input plus button heights plus 100dp, for example 44 + 44 + 100 =
            // 188dp. The 100dp must cover the title height, the 23, 17 and 22dp gaps and the space
            // below the buttons.
            setMeasuredDimension(dp(290), content.measuredHeight  + confirm.measuredHeight + dp(100))
        }
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // Title sits 23dp from the top. The input is placed 17dp below the title's bottom
            // edge, so the title must be laid out first.
            layoutView(title, centerHorizontally(title, this), dp(23), false)
            layoutView(content, centerHorizontally(content, this), title.bottom + dp(17), false)

            // Both buttons share one top, 22dp below the input. offsetInColumn gets column 1 for
            // cancel and column 2 for confirm.
            layoutView(cancel, offsetInColumn(cancel, measuredWidth, 1), content.bottom + dp(22), false)
            layoutView(confirm, offsetInColumn(confirm, measuredWidth, 2), content.bottom + dp(22), false)
        }

        /**
         * Children are measured with autoMeasureChildren, and onMeasure reads their measured
         * heights for the card height.
         */
        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            autoMeasureChildren(this)
        }

        init {
            background = drawable(R.drawable.dialog_bg)
            title.apply {
                text = "会员激活"
                textSize = 16f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(color(R.color.black))
            }
            // -2 is WRAP_CONTENT for both width and height, so the title takes the size of its
            // text.
            addView(title, -2, -2)
            content.apply {
                background = drawable(R.drawable.button_bg_gray_round_22)
                hint = "输入你的会员激活码"
                textSize = 14f
                setHintTextColor(color(R.color.text_gray))
                setTextColor(color(R.color.black))
            }
            // The input has a fixed size of 239 by 44dp, which fits inside the 290dp card. The
            // 20dp left padding keeps typed text away from the field's left edge.
            val contentParams = CustomLayout.CustomLayoutParams(dp(239), dp(44))
            content.setPadding(dp(20), 0, 0, 0)
            addView(content, contentParams)
            cancel.apply {
                text = "取消"
                textSize = 14f
                setTextColor(color(R.color.text_gray))
                gravity = Gravity.CENTER
                background = drawable(R.drawable.button_bg_gray_round_22)
            }
            // Each button is 110dp wide, so the pair takes 220dp of the 290dp width.
            addView(cancel, dp(110), dp(44))
            confirm.apply {
                text = "立即激活"
                textSize = 14f
                setTextColor(color(R.color.white))
                gravity = Gravity.CENTER
                background = drawable(R.drawable.button_bg_home_color)
            }
            addView(confirm, dp(110), dp(44))
        }
    }
}
