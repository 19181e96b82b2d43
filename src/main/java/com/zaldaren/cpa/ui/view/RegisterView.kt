/*
 * Shows one questionnaire step: QuestionView stacks the question, a badge beside it and the
 * options list, and makes itself as tall as the question, a 20dp gap and the list. The outer view
 * places that block 40dp under the status bar and centres the next button 40dp above the bottom
 * edge.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.R

/**
 * The new user's questionnaire (RegisterActivity): one question with its options, and a next
 * button at the bottom.
 */
class RegisterView(context: Context) : CustomLayout(context, null, 0) {

    /** A question above the list of its options. */
    class QuestionView(context: Context) : CustomLayout(context, null, 0) {

        val question: TextView = newTextView(context, "", 18f).apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
        }.also { addView(it, -2, -2) }

        /**
         * The list is added at content height, so QuestionView grows with the number of options.
         */
        val options: RecyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
        }.also { addView(it, -1, -2) }

        /** The "多选" badge beside the question, shown on the multi-select step. */
        val douxuan: TextView = newTextView(context, "多选", 12f).apply {
            setTextColor(getColorCompat(R.color.white))
            background = getDrawableCompat(R.drawable.button_bg_blue)
            setPadding(dp(6), dp(2), dp(6), dp(2))
            visibility = View.GONE
        }.also { addView(it, -2, -2) }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // douxuan sits beside the question and adds nothing to the height; e.g. a 25dp
            // question and a 300dp list give 25 + 20 + 300 = 345dp.
            setMeasuredDimension(measuredWidth, question.measuredHeight + dp(20) + options.measuredHeight)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            question.layoutView2(dp(16), 0)
            // Starts 8dp after the question's right edge, so the badge moves with the length of
            // the question text.
            douxuan.layoutView2(question.right + dp(8), douxuan.centerVertically(question))
            options.layoutView2(0, question.bottom + dp(20))
        }
    }

    val questionView: QuestionView = QuestionView(context).also { addView(it, -1, -2) }

    val next: TextView = newTextView(context, "下一步", 16f).apply {
        gravity = Gravity.CENTER
        setTextColor(getColorCompat(R.color.white))
        background = getDrawableCompat(R.drawable.button_bg_blue)
    }.also { addView(it, dp(343), dp(48)) }

    init {
        setBackgroundColor(getColorCompat(R.color.white))
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        questionView.layoutView2(0, statusBarHeight + dp(40))
        // Anchored to the bottom edge rather than to questionView, so its place does not depend on
        // how many options there are.
        next.layoutView2(next.centerHorizontally(), measuredHeight - next.measuredHeight - dp(40))
    }
}
