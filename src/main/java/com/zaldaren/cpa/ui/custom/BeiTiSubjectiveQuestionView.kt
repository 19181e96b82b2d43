/*
 * Shows a subjective question with an answer box, and holds a full
 * BeiTiAnalysisSubjectiveQuestionView that starts hidden. A blue button is placed below the box
 * but also starts hidden. When the caller shows the analysis view, it is placed at the top over
 * the question and box, and onMeasure switches the whole height to the analysis view's height.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.CusTextView

class BeiTiSubjectiveQuestionView(context: Context) : CustomLayout(context, null, 0) {

    val question = CusTextView(context)
    val inputView = EditText(context).apply {
        setPadding(12.dp, 12.dp, 12.dp, 12.dp)
        textSize = 14f
        gravity = Gravity.TOP
        setTextColor(getColorCompat(R.color.black))
        setHintTextColor(getColorCompat(R.color.text_gray))
        background = getDrawableCompat(R.drawable.input_bg)
        hint = "请在此填写答案，本题系统不予评分，请交卷后自行核对答案及评分。"
    }

    /**
     * This nested view has its own question and input box, so its text is separate from the fields
     * above.
     */
    val analysisSubjectiveQuestionView = BeiTiAnalysisSubjectiveQuestionView(context).apply {
        visibility = View.GONE
    }

    val next = CusTextView(context).apply {
        background = getDrawableCompat(R.drawable.button_bg_blue)
        text = "查看答案"
        setTextColor(getColorCompat(R.color.white))
        textSize = 14f
        gravity = Gravity.CENTER
        // Hidden by default; onMeasure counts its size only when it is visible.
        visibility = View.GONE
    }

    init {
        addView(question, 343.dp, WRAP_CONTENT)
        addView(inputView, 343.dp, 113.dp)
        addView(analysisSubjectiveQuestionView, FILL_PARENT, WRAP_CONTENT)
        addView(next, CustomLayout.LayoutParams(212.dp, 44.dp).apply { setMargins(0, 60.dp, 0, 0) })
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutView(question, centerHorizontally(question, this@BeiTiSubjectiveQuestionView),
                8.dp)
        layoutView(inputView, centerHorizontally(inputView, this@BeiTiSubjectiveQuestionView),
                question.bottom + 10.dp)
        // The button's top is the bottom of the input box plus its 60dp top margin.
        layoutView(next, centerHorizontally(next, this@BeiTiSubjectiveQuestionView),
                inputView.bottom + ((next.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        // Placed 8dp from the top, like the question, so when visible it overlaps the question and
        // the input box.
        layoutView(analysisSubjectiveQuestionView, centerHorizontally(analysisSubjectiveQuestionView, this@BeiTiSubjectiveQuestionView),
                8.dp)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(measuredWidth)

        // The gaps add up to 10 + 16 + 20 = 46dp; for example, a 40px question and a 113dp box
        // give 46dp + 40 + 113dp when the button is hidden.
        var heightSize = 10.dp + question.measuredHeight + 16.dp +
                inputView.measuredHeight + 20.dp +
                (if (next.visibility == View.VISIBLE) centerBaseLine(next) else 0)
        // the visible analysis view covers the whole question, so it alone sets the height
        if (analysisSubjectiveQuestionView.visibility == View.VISIBLE) {
            heightSize = analysisSubjectiveQuestionView.measuredHeight
        }
        widthSize = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
        // UNSPECIFIED mode adds no bits, so the height passes through unchanged.
        heightSize = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED)
        setMeasuredDimension(widthSize, heightSize)

    }
}
