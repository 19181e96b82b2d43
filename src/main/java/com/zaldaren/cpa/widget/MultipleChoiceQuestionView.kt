/*
 * A white panel that stacks a bold question above a non-scrolling list of answer options backed by
 * a ChoiceViewEvents adapter. Callers pass options through setData and a selection listener
 * through setOnClick, and both are forwarded to that adapter. setHighlighted flips the adapter's
 * darkMode together with the panel and question colors. onLayout centers both children
 * horizontally with the list 8 dp below the question, and onMeasure derives the height from both
 * children.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.MultipleChoiceItemDecoration
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SingleQuestionBean
import com.zaldaren.cpa.ui.view.CustomLayout

/**
 * 多选容器
 */
class MultipleChoiceQuestionView(context: Context, tag: Int) : CustomLayout(context, null, 0) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val question: CusTextView
    val adapter: ChoiceViewEvents
    val recyclerView: RecyclerView

    init {
        setBackgroundColor(getColorCompat(R.color.white))
        //题目视图
        question = CusTextView(context).apply {
            setText("11. What did the students learn about adding supplements to chicken feed?")
            textSize = 14f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setLineSpacing(14f, 1.2f)
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, dp(343), WRAP_CONTENT)
        }
        //选项适配器
        adapter = ChoiceViewEvents()
        // Only the layout editor preview gets these three sample options; at runtime options come
        // only from setData.
        if (isInEditMode) {
            val data = ArrayList<SingleQuestionBean>().apply {
                add(SingleQuestionBean("These should only be given if specially needed.", false, false))
                add(SingleQuestionBean("neglecting to have enough staff during busy periods.", false, false))
                add(SingleQuestionBean("The given at one time should be limited The given at one time.", false, false))
            }
            adapter.setItems(data)
        }
        //选项列表
        recyclerView = RecyclerView(context).apply {
            setAdapter(this@MultipleChoiceQuestionView.adapter)
            // Vertical scrolling is switched off, so the option list never scrolls on its own
            // inside the panel.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
            addItemDecoration(MultipleChoiceItemDecoration(this@MultipleChoiceQuestionView))
            this@MultipleChoiceQuestionView.addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        question.layoutView(question.centerHorizontally(), dp(12), false)
        // The list's top is computed from question.bottom, so the question has to be laid out
        // first.
        recyclerView.layoutView(recyclerView.centerHorizontally(), question.bottom + dp(8), false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is the question's total height plus the list height plus 36 dp. For example,
        // at density 2 a 60 px question and a 300 px list give 60 + 300 + 72 = 432 px.
        setMeasuredDimension(
            widthMeasureSpec,
            question.measureTotalHeight() + recyclerView.measuredHeight + dp(12 + 24)
        )
    }

    /**
     * 高亮控制
     */
    fun setHighlighted(value: Boolean) {
        // darkMode is set before notifyDataSetChanged so that every rebound option row sees the
        // new mode.
        adapter.darkMode = value
        adapter.notifyDataSetChanged()
        if (value) {
            setBackgroundColor(Color.parseColor("#FF232323"))
            question.setTextColor(Color.parseColor("#ffffff"))
        } else {
            setBackgroundColor(Color.parseColor("#ffffff"))
            question.setTextColor(getColorCompat(R.color.text_black))
        }
    }

    fun setData(list: ArrayList<SingleQuestionBean>) {
        adapter.setItems(list)
    }

    fun setOnClick(onClickListener: ChoiceViewEvents.AnswerSelectListener) {
        // The listener is stored on the adapter and shared by all option rows, and setting it
        // again replaces the previous one.
        adapter.listener = onClickListener
    }
}
