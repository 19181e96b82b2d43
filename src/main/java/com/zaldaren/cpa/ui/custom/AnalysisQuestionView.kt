/*
 * Shows the analysis of one multiple-choice question. It has a bold question stem, a list of
 * options that never scrolls and is fed by AnalysisQuestionAdapter, and a panel underneath that
 * holds the correct-answer and user-answer letters with their captions. Every child is created
 * once in init and added directly to this CustomLayout. onLayout stacks the children top to
 * bottom, placing each one relative to the bottom or top of a child laid out before it, and
 * onMeasure adds up the stem, list and panel heights. Callers fill the view through setContent and
 * restyle it through setNightMode; both change the adapter's items in place and then call
 * notifyDataSetChanged.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.CusTextView
import decoration.ItemSpacingDecoration

/**
 * JvmOverloads generates an extra constructor that takes only a Context, so Java callers can leave
 * out mode.
 */
class AnalysisQuestionView @JvmOverloads constructor(
    context: Context,
    mode: Int = DEFAULT_MODE
) : CustomLayout(context, null, 0) {

    companion object {

        const val DEFAULT_MODE = 0
    }

    /**
     * Shows placeholder text until setContent replaces it with text parsed from HTML.
     */
    val question: CusTextView

    /**
     * The items list is changed in place by the preview code, setContent and setNightMode, and
     * each of them calls notifyDataSetChanged afterwards.
     */
    private val adapter: AnalysisQuestionAdapter

    val recyclerView: RecyclerView

    /**
     * The answer letters and captions are positioned inside this panel, using leftToLeftIndex
     * against it with index 1 for the correct answer and 2 for the user's answer.
     */
    val bgView: View

    val trueAnswer: CusTextView

    val userAnswer: CusTextView

    val trueAnswerText: CusTextView

    val userAnswerText: CusTextView


    init {
        // This is the starting background; setNightMode replaces it with black or white.
        setBackgroundColor(getColorCompat(R.color.white))
        question =
            CusTextView(context).apply {
                text = "1.下列关于有限合伙企业与公司制企业共同点的说法中，正确的是（ ）。"
                textSize = 14f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Adds 14f of extra spacing and multiplies line height by 1.2, so a stem that
                // wraps stays readable.
                setLineSpacing(14f, 1.2f)
                setTextColor(getColorCompat(R.color.text_black))
            }.also {
                // The width is fixed at dp(343) and the height wraps, so a long stem breaks onto
                // several lines instead of widening the view.
                addView(it, dp(343), LayoutParams.WRAP_CONTENT)
            }

        adapter = AnalysisQuestionAdapter().apply {
            // Sample options shown only in the layout editor preview
            if (isInEditMode) {
                // The list is cleared first so the preview shows exactly these four sample
                // options.
                items.clear()
                items.addAll(
                    listOf(
                        AnalysisQuestionBean(question = "都是独立法人"),
                        AnalysisQuestionBean(
                            question = "都需要缴纳企业所得税",
                            itemColor = AnalysisQuestionAdapter.ItemColorStyle.GREEN
                        ),
                        AnalysisQuestionBean(
                            question = "都需要两个或两个以上出资人",
                            itemColor = AnalysisQuestionAdapter.ItemColorStyle.RED
                        ),
                        AnalysisQuestionBean(question = "都可以有法人作为企业的出资人"),
                    )
                )
                notifyDataSetChanged()
            }
        }

        recyclerView = RecyclerView(context).apply {
            // The qualifier is needed because inside apply, a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@AnalysisQuestionView.adapter
            // The list is laid out in full inside this view, so it never scrolls on its own
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The spacing decoration is built with this outer view, not with the RecyclerView.
            addItemDecoration(ItemSpacingDecoration(this@AnalysisQuestionView))
        }.also {
            addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        bgView = View(context).apply {
            background = getDrawableCompat(R.drawable.question_view_bg)
        }.also {
            // The fixed dp(70) height here is the bgView.measuredHeight that onMeasure adds up.
            addView(it, dp(343), dp(70))
        }

        trueAnswer = CusTextView(context).apply {
            // The letter is a placeholder until setContent writes the real correct answer.
            text = "B"
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.green))
        }.also {
            addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        userAnswer = CusTextView(context).apply {
            text = "A"
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // A different color resource from trueAnswer keeps the two answer columns visually
            // apart.
            setTextColor(getColorCompat(R.color.c_5478FF))
        }.also {
            addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        trueAnswerText = CusTextView(context).apply {
            text = "正确答案"
            textSize = 12f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.green))
        }.also {
            addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        userAnswerText = CusTextView(context).apply {
            text = "你的答案"
            textSize = 12f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.c_5478FF))
        }.also {
            addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Child measuring goes to measureChildren; this view's own height is set in onMeasure.
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The order matters: each child's y is computed from a child already placed. For example,
        // the list starts dp(4) below question.bottom and the panel starts dp(30) below the list.
        question.layout(question.horizontalCenterX(this), dp(12), false)
        recyclerView.layout(recyclerView.horizontalCenterX(this), dp(4) + question.bottom, false)
        bgView.layout(bgView.horizontalCenterX(this), dp(30) + recyclerView.bottom, false)
        // Both letters sit dp(12) below the panel's top, and their captions go dp(8) below the
        // letters, giving two columns inside bgView.
        trueAnswer.layout(trueAnswer.leftToLeftIndex(bgView, 1), dp(12) + bgView.top, false)
        userAnswer.layout(userAnswer.leftToLeftIndex(bgView, 2), dp(12) + bgView.top, false)
        trueAnswerText.layout(trueAnswerText.leftToLeftIndex(bgView, 1), dp(8) + trueAnswer.bottom, false)
        userAnswerText.layout(userAnswerText.leftToLeftIndex(bgView, 2), dp(8) + userAnswer.bottom, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The stem height comes from measureTotalHeight, while the list and the panel use
        // measuredHeight.
        val questionHeight = question.measureTotalHeight()

        val contentHeight = questionHeight + recyclerView.measuredHeight

        // Example: stem 60 + list 200 = 260, plus panel 70, plus dp(70). That last term is the
        // only allowance for the dp(12), dp(4) and dp(30) gaps used in onLayout.
        setMeasuredDimension(widthMeasureSpec, contentHeight + bgView.measuredHeight + dp(70))
    }

    /**
     * When isLight is true, this applies white stem text on a black background with the dark panel
     * drawable. When it is false, it applies black text on white with the normal panel.
     */
    fun setNightMode(isLight: Boolean) {
        adapter.useLightTheme = isLight
        if (isLight) {
            adapter.items.forEach {
                // Only options still on the plain item drawable are swapped, so an option styled
                // GREEN or RED keeps its highlight.
                if (it.itemColor.backgroundRes == R.drawable.question_view_item)
                    it.itemColor =
                        AnalysisQuestionAdapter.ItemColorStyle.DARK_DEFAULT
            }
        } else {
            adapter.items.forEach {
                if (it.itemColor.backgroundRes == R.drawable.question_view_item_dark)
                    it.itemColor =
                        AnalysisQuestionAdapter.ItemColorStyle.DEFAULT
            }
        }
        // A full refresh is needed because itemColor was changed directly on the items, so the
        // adapter was not told which rows changed.
        adapter.notifyDataSetChanged()

        when (isLight) {
            true -> {
                question.setTextColor(Color.parseColor("#ffffff"))
                setBackgroundColor(Color.parseColor("#000000"))
                bgView.setBackgroundResource(R.drawable.question_view_bg_dark)
            }

            else -> {
                question.setTextColor(Color.parseColor("#000000"))
                setBackgroundColor(Color.parseColor("#ffffff"))
                bgView.setBackgroundResource(R.drawable.question_view_bg)
            }

        }
    }

    /**
     * This replaces the option list, so styles applied earlier by setNightMode are lost. Call
     * setNightMode after this method to restyle the new items.
     */
    fun setContent(dataList: ArrayList<AnalysisQuestionBean>, question: String, trueAnswer: String, userAnswer: String) {
        adapter.items.clear()
        adapter.items.addAll(dataList)
        adapter.notifyDataSetChanged()
        // The fromHtml overload that takes flags needs API level 24 or higher.
        val htmlText = Html.fromHtml(question, Html.FROM_HTML_MODE_COMPACT)
        this.question.text = htmlText
        this.trueAnswer.text = trueAnswer

        // An empty answer shows a fixed placeholder string instead of a blank letter.
        if ((userAnswer.isNotEmpty())) {
            this.userAnswer.text = userAnswer
        } else {
            this.userAnswer.text = "未作答"
        }


    }
}
