/*
 * Shows a question above its answer explanation on a white page. measureContent measures the
 * children, then sets the height to both containers plus 34dp, matching the 14dp top offset and
 * the 20dp gap used in onLayout. For example, a 200dp question and 300dp of analysis give 534dp.
 */
package com.zaldaren.cpa.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.AnalysisContentItem

class BeiCiAnalysisView(context: Context) : CustomLayout(context, null, 0) {
    /**
     * Question container. Only the editor preview gets a sample AnalysisQuestionView.
     */
    val questionLayout: LinearLayout = LinearLayout(context).apply {
        if (isInEditMode) this.addView(AnalysisQuestionView(context))
        this@BeiCiAnalysisView.addView(this, -1, -2)
    }
    val analysisLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        this@BeiCiAnalysisView.addView(this, -1, -2)
    }
    /**
     * Explanation section with getAnswer hidden. The sample text appears only in edit mode.
     */
    @SuppressLint("SetTextI18n")
    val answerAnalysis = AnalysisContentItem(context).apply {
        title.text = "答案解析"
        getAnswer.visibility = View.GONE
        if (isInEditMode) layoutContent.addView(TextView(context).apply {
            text =
                "选项A：仓库保管人员的工资属于仓库管理支出，应计入管理费用。因此，选项A错误。\n选项B：季节性停工期间发生的制造费用为产品生产过程中的必要费用，应当计入存货成本。因此，选项B正确。\n选项C：未使用管理用固定资产计提的折旧费用，应计入管理费用。因此，选项C错误。\n选项D：采购运输过程中因自然灾害发生的损失，应当计入营业外支出。只有采购运输过程中的定额内损耗可以计入存货成本。因此，选项D错误。\n综上所述，本题答案为选项B。"
            textSize = 14f
            setLineSpacing(14f, 1.2f)
            setTextColor(getColorCompat(R.color.black))
        })
        analysisLayout.addView(this, -2, -2)
    }

    init {
        setBackgroundColor(Color.parseColor("#ffffff"))
    }


    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
        val contentHeight =
            questionLayout.measuredHeight + analysisLayout.measuredHeight + dp(34)
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Both containers are centered horizontally. The analysis starts 20dp below the question's
     * bottom, so its position follows the question's measured height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        questionLayout.layoutView(questionLayout.centerHorizontally(this), dp(14))
        analysisLayout.layoutView(
            analysisLayout.centerHorizontally(this),
            questionLayout.bottom + dp(20)
        )
    }

}
