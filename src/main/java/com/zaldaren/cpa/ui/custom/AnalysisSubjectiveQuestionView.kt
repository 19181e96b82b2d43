/*
 * Shows the analysis of a subjective question. From top to bottom it has a question stem, a
 * fixed-size box for the typed answer, and a vertical LinearLayout stacking four
 * AnalysisContentItem sections: reference answer, answer analysis, my notes and Q&A. The children
 * are created in init and exposed as vals, so callers fill the stem, answer box and section
 * contents after construction. In edit mode, sample content is added to preview the sections.
 * onLayout places the three top-level children one below another, each offset from the bottom of
 * the one before, and onMeasure sums their measured heights plus a margin.
 */
package com.zaldaren.cpa.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.AnalysisContentItem
import com.zaldaren.cpa.widget.AnsweringCard
import com.zaldaren.cpa.widget.CusTextView

/**
 * There is only a Context constructor, so this view is built in code and cannot be inflated from
 * layout XML with attributes.
 */
class AnalysisSubjectiveQuestionView(context: Context) : CustomLayout(context, null, 0) {

    val question: CusTextView

    /**
     * This is a plain TextView styled as an answer box; its hint stays visible until a caller sets
     * some text.
     */
    val inputView: TextView

    val analysisLayout: LinearLayout

    @SuppressLint("SetTextI18n")
    val referenceAnswer: AnalysisContentItem

    val answerAnalysis: AnalysisContentItem

    val myNotes: AnalysisContentItem

    /**
     * This view is added inside myNotes.layoutContent, not directly to this layout, so it moves
     * along with that section.
     */
    val note: CusTextView

    val answering: AnalysisContentItem

    init {
        question =
            CusTextView(context)
                .also {
                    addView(it, dp(343), LayoutParams.WRAP_CONTENT)
                }

        inputView = TextView(context).apply {
            val pd = dp(12)
            setPadding(pd, pd, pd, pd)
            textSize = 14f
            // TOP gravity makes multi-line text start at the top of the fixed-height box instead
            // of being vertically centered.
            gravity = Gravity.TOP
            setTextColor(getColorCompat(R.color.black))
            setHintTextColor(getColorCompat(R.color.text_gray))
            background = getDrawableCompat(R.drawable.input_bg)
            hint = "请在此填写答案，本题系统不予评分，请交卷后自行核对答案及评分。"
        }.also {
            // The fixed 343 by 113 size keeps the box the same height whatever text it holds.
            addView(it, dp(343), dp(113))
        }

        // The sections stack in the order they are added: referenceAnswer, answerAnalysis,
        // myNotes, answering.
        analysisLayout = LinearLayout(context)
            .also {
                it.orientation = LinearLayout.VERTICAL
                addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }

        referenceAnswer =
            AnalysisContentItem(context).apply {
                title.text = "参考答案"
                // The getAnswer control is hidden on the first three sections; the answering
                // section leaves it at its default visibility.
                getAnswer.visibility = View.GONE
                // This sample explanation exists only for the layout editor preview; at runtime
                // callers add content to layoutContent themselves.
                if (isInEditMode) {
                    val content = TextView(context)
                    content.text =
                        "选项A：仓库保管人员的工资属于仓库管理支出，应计入管理费用。因此，选项A错误。\n" +
                                "选项B：季节性停工期间发生的制造费用为产品生产过程中的必要费用，应当计入存货成本。因此，选项B正确。\n" +
                                "选项C：未使用管理用固定资产计提的折旧费用，应计入管理费用。因此，选项C错误。\n" +
                                "选项D：采购运输过程中因自然灾害发生的损失，应当计入营业外支出。只有采购运输过程中的定额内损耗可以计入存货成本。因此，选项D错误。\n" +
                                "综上所述，本题答案为选项B。"
                    content.textSize = 14f
                    content.setLineSpacing(14f, 1.2f)
                    content.setTextColor(getColorCompat(R.color.black))
                    layoutContent.addView(content)
                }
            }.also {
                analysisLayout.addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }

        answerAnalysis =
            AnalysisContentItem(context).apply {
                title.text = "答案解析"
                getAnswer.visibility = View.GONE
                if (isInEditMode) {
                    val content = TextView(context)
                    content.text =
                        "选项A：仓库保管人员的工资属于仓库管理支出，应计入管理费用。因此，选项A错误。\n" +
                                "选项B：季节性停工期间发生的制造费用为产品生产过程中的必要费用，应当计入存货成本。因此，选项B正确。\n" +
                                "选项C：未使用管理用固定资产计提的折旧费用，应计入管理费用。因此，选项C错误。\n" +
                                "选项D：采购运输过程中因自然灾害发生的损失，应当计入营业外支出。只有采购运输过程中的定额内损耗可以计入存货成本。因此，选项D错误。\n" +
                                "综上所述，本题答案为选项B。"
                    content.textSize = 14f
                    content.setLineSpacing(14f, 1.2f)
                    content.setTextColor(getColorCompat(R.color.black))
                    layoutContent.addView(content)
                }
            }.also {
                analysisLayout.addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }

        myNotes =
            AnalysisContentItem(context).apply {
                title.text = "我的笔记"
                getAnswer.visibility = View.GONE
            }.also {
                analysisLayout.addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }

        note =
            CusTextView(context).apply {
                background = getDrawableCompat(R.drawable.note_card_bg)
                hint = "在此处添加你的笔记…"
                // The text starts empty so the hint shows, and minHeight dp(72) keeps the card a
                // usable size while it is empty.
                text = ""
                minHeight = dp(72)
                val pd = dp(16)
                setPadding(pd, dp(12), pd, dp(12))
                textSize = 14f
            }.also {
                myNotes.layoutContent.addView(it, dp(343), LayoutParams.WRAP_CONTENT)
            }

        answering =
            AnalysisContentItem(context).apply {
                title.text = "答疑"
                if (isInEditMode) {
                    // This sample answering card is added only in the editor preview; at runtime
                    // the section starts empty.
                    val anserContent = AnsweringCard(context, 0)
                    layoutContent.addView(anserContent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
            }.also {
                analysisLayout.addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }

    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The order matters: question sits dp(8) from the top, inputView dp(10) below it, and
        // analysisLayout dp(20) below inputView.
        question.layout(question.horizontalCenterX(this), dp(8), false)
        inputView.layout(inputView.horizontalCenterX(this), dp(10) + question.bottom, false)
        analysisLayout.layout(analysisLayout.horizontalCenterX(this), dp(20) + inputView.bottom, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This uses measuredHeight, unlike the sibling view, which uses measureTotalHeight for its
        // stem.
        val questionHeight = question.measuredHeight

        val input = questionHeight + inputView.measuredHeight

        // Example: question 40 + input 113 = 153, plus analysis 600 = 753. The dp(8), dp(10) and
        // dp(20) offsets from onLayout are not in this sum; the only allowance for them is the
        // dp(50) added below.
        val analysis = input+analysisLayout.measuredHeight

        val finalHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(analysis + dp(50)), MeasureSpec.UNSPECIFIED)

        setMeasuredDimension(measuredWidth, finalHeight)
    }


}
