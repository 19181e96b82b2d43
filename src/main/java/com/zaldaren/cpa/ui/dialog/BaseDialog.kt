/*
 * Confirmation dialog with a fixed title, a warning message, and cancel and confirm buttons, built
 * in code on a 290 dp wide CustomLayout. The title sits 23 dp from the top and the message 17 dp
 * below it. The two 110×44 dp buttons share one row 22 dp below the message, placed by
 * offsetInColumn with indices 1 and 2. Cancel dismisses the dialog. Confirm gets no listener here,
 * so callers attach one through dialogView.confirm. Tapping outside does not close the dialog.
 */
package com.zaldaren.cpa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import androidx.core.content.res.ResourcesCompat

class BaseDialog(context: Context) : Dialog(context) {

    class BaseDialogView(context: Context) : CustomLayout(context, null, 0) {

        val title: TextView
        val content: TextView
        val cancel: TextView

        val confirm: Button

        override fun measureContent(width: Int, height: Int) {
            measureChildren(this)
        }

        /**
         * Each child is placed relative to the bottom of the one before it, so the title must be
         * laid out before the content and the content before the buttons.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            title.let { titleView ->

                layoutView(titleView, CustomLayout.centerHorizontally(titleView, this), dp(23), false)


                content.let { contentView ->

                    layoutView(
                        contentView,
                        CustomLayout.centerHorizontally(contentView, this),
                        titleView.bottom + dp(17),
                        false
                    )


                    // Column indices 1 and 2, measured against this view's width, put cancel and
                    // confirm side by side in the same row.
                    cancel.let { cancelView ->

                        layoutView(
                            cancelView,
                            CustomLayout.offsetInColumn(cancelView, measuredWidth, 1),
                            contentView.bottom + dp(22),
                            false
                        )

                    }

                    confirm.let { confirmButton ->

                        layoutView(
                            confirmButton,
                            CustomLayout.offsetInColumn(confirmButton, measuredWidth, 2),
                            contentView.bottom + dp(22),
                            false
                        )

                    }

                }

            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // 100 dp covers the 23, 17 and 22 dp gaps (62 dp), leaving 38 dp for the title and the
            // space below the buttons. For example, at density 3 with a 300 px message: 300 + 132
            // + 300 = 732 px.
            setMeasuredDimension(dp(290), content.measuredHeight + confirm.measuredHeight + dp(100))

        }

        init {
            // The rounded dialog_bg drawable is applied to the view, since the window's own
            // background is made transparent in onCreate.
            background = getDrawableCompat(R.drawable.dialog_bg)

            title = TextView(context).also {
                it.text = "注销提示⚠️"
                it.textSize = 16F
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                it.setTextColor(getColorCompat(R.color.black))
            }.also {
                addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            content = TextView(context).also {
                it.text = "账号注销仅支持本人操作，账号一旦成功注销后，其下所有的服务、数据及隐私信息将会被删除且不支持恢复，请您谨慎操作"
                it.textSize = 16F
                // Capping the message at 242 dp wraps it inside the 290 dp width, leaving 24 dp on
                // each side when centered.
                it.maxWidth = dp(242)
                it.setTextColor(getColorCompat(R.color.text_black))
            }.also {
                addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            cancel = TextView(context).also {
                it.text = "取消"
                it.textSize = 14F
                it.setTextColor(getColorCompat(R.color.text_gray))
                it.gravity = Gravity.CENTER
                it.background = getDrawableCompat(R.drawable.button_bg_gray_round_22)
            }.also {
                addView(it, dp(110), dp(44))
            }

            confirm = Button(context).also {
                it.text = "确认"
                it.textSize = 14F
                it.setTextColor(getColorCompat(R.color.white))
                it.gravity = Gravity.CENTER
                it.background = getDrawableCompat(R.drawable.button_bg_home_color)
            }.also {
                addView(it, dp(110), dp(44))
            }

        }

    }

    val dialogView: BaseDialogView

    /**
     * The view is built at construction so its buttons can be wired before show() triggers
     * onCreate.
     */
    init {
        dialogView = BaseDialogView(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.apply {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    this@BaseDialog.context.resources,
                    R.color.transparent,
                    this@BaseDialog.context.resources.newTheme()
                )
            )
        }
        // Only outside touches are blocked; the back key still cancels, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false)
        dialogView.apply {
            // Only cancel is wired inside this class.
            cancel.setOnClickListener {
                dismiss()
            }
        }.also {
            setContentView(it)
        }
    }
}
