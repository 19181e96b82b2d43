/*
 * Shows a subjective question with a fixed-size answer box, followed by a vertical list of two
 * analysis items: the reference answer and the answer analysis. Both items hide their getAnswer
 * control, and in the layout editor they show sample text. onLayout stacks the question, the box
 * and the list, centred, at fixed gaps. onMeasure makes the height the sum of their heights plus a
 * fixed 70dp.
 */
package com.zaldaren.cpa.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.LinearLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.AnalysisContentItem
import com.zaldaren.cpa.widget.CusTextView

class BeiTiAnalysisSubjectiveQuestionView(context: Context) : CustomLayout(context, null, 0) {

    /**
     * Left empty here; the caller sets its text, and init gives it a fixed width of 343dp.
     */
    val question = CusTextView(context)
    val inputView = EditText(context).apply {
        setPadding(12.dp, 12.dp, 12.dp, 12.dp)
        textSize = 14f
        // Top gravity starts the typed text at the top of the box, which init makes 113dp tall.
        gravity = Gravity.TOP
        setTextColor(getColorCompat(R.color.black))
        setHintTextColor(getColorCompat(R.color.text_gray))
        background = getDrawableCompat(R.drawable.input_bg)
        hint = "请在此填写答案，本题系统不予评分，请交卷后自行核对答案及评分。"
    }

    val analysisLayout = LinearLayout(context).apply {
        // Vertical, so the two analysis items stack one under the other.
        orientation = LinearLayout.VERTICAL
    }

    @SuppressLint("SetTextI18n")
    val referenceAnswer = AnalysisContentItem(context).apply {
        title.text = "参考答案"
        getAnswer.visibility = View.GONE
        if (isInEditMode) {
            layoutContent.addView(CusTextView(context).apply {
                text = "选项A：仓库保管人员的工资属于仓库管理支出，应计入管理费用。因此，选项A错误。\n" +
                        "选项B：季节性停工期间发生的制造费用为产品生产过程中的必要费用，应当计入存货成本。因此，选项B正确。\n" +
                        "选项C：未使用管理用固定资产计提的折旧费用，应计入管理费用。因此，选项C错误。\n" +
                        "选项D：采购运输过程中因自然灾害发生的损失，应当计入营业外支出。只有采购运输过程中的定额内损耗可以计入存货成本。因此，选项D错误。\n" +
                        "综上所述，本题答案为选项B。"
                textSize = 14f
                setLineSpacing(14f, 1.2f)
                setTextColor(getColorCompat(R.color.black))
            })
        }
    }

    @SuppressLint("SetTextI18n")
    val answerAnalysis = AnalysisContentItem(context).apply {
        title.text = "答案解析"
        getAnswer.visibility = View.GONE
        if (isInEditMode) {
            layoutContent.addView(CusTextView(context).apply {
                text = "选项A：仓库保管人员的工资属于仓库管理支出，应计入管理费用。因此，选项A错误。\n" +
                        "选项B：季节性停工期间发生的制造费用为产品生产过程中的必要费用，应当计入存货成本。因此，选项B正确。\n" +
                        "选项C：未使用管理用固定资产计提的折旧费用，应计入管理费用。因此，选项C错误。\n" +
                        "选项D：采购运输过程中因自然灾害发生的损失，应当计入营业外支出。只有采购运输过程中的定额内损耗可以计入存货成本。因此，选项D错误。\n" +
                        "综上所述，本题答案为选项B。"
                textSize = 14f
                setLineSpacing(14f, 1.2f)
                setTextColor(getColorCompat(R.color.black))
            })
        }
    }

    init {
        addView(question, 343.dp, WRAP_CONTENT)

        addView(inputView, 343.dp, 113.dp)

        addView(analysisLayout, FILL_PARENT, WRAP_CONTENT)
        // The two items are added to analysisLayout, not to this view, so this view lays out only
        // three children.
        analysisLayout.apply {
            addView(referenceAnswer, WRAP_CONTENT, WRAP_CONTENT)
            addView(answerAnalysis, WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    /**
     * The gaps are 8dp above the question, 10dp under it and 20dp under the box, 38dp in all; each
     * child is centred horizontally.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutView(question, centerHorizontally(question, this@BeiTiAnalysisSubjectiveQuestionView),
                8.dp)
        layoutView(inputView, centerHorizontally(inputView, this@BeiTiAnalysisSubjectiveQuestionView),
                question.bottom + 10.dp)
        layoutView(analysisLayout, centerHorizontally(analysisLayout, this@BeiTiAnalysisSubjectiveQuestionView),
                inputView.bottom + 20.dp)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The 70dp covers the 38dp of gaps from onLayout and leaves 32dp of space at the bottom.
        val finalHeight = question.measuredHeight +
                inputView.measuredHeight +
                analysisLayout.measuredHeight + 70.dp

        // UNSPECIFIED mode adds no bits, and getSize leaves a plain pixel count unchanged, so the
        // height set is exactly finalHeight.
        setMeasuredDimension(measuredWidth, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(finalHeight), MeasureSpec.UNSPECIFIED))
    }

}
