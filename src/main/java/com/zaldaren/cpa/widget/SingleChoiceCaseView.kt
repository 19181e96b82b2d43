/*
 * A white panel that stacks a bold case question above a non-scrolling option list backed by a
 * ChoiceViewEvents adapter and spaced by SingleChoiceCaseItemDecoration. Options arrive through
 * setData and the selection listener through setOnClick, and both are handed to the adapter.
 * onLayout centers the question and the list horizontally with the list 8 dp below the question.
 * onMeasure adds 86 dp of spacing to their heights.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.SingleChoiceCaseItemDecoration
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SingleQuestionBean
import com.zaldaren.cpa.ui.view.CustomLayout

class SingleChoiceCaseView(context: Context) : CustomLayout(context, null, 0) {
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
            setText("9.下列关于有限合伙企业与公司制企业共同点的说法中，正确的是（ ）。")
            textSize = 14f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
            setLineSpacing(14f, 1.2f)//设置行距
            addView(this, dp(343), WRAP_CONTENT)
        }
        //选项适配器
        adapter = ChoiceViewEvents()
        // Sample options are loaded only for the layout editor preview.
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
            setAdapter(this@SingleChoiceCaseView.adapter)
            // With vertical scrolling disabled, the list never scrolls inside the panel.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
            addItemDecoration(SingleChoiceCaseItemDecoration(this@SingleChoiceCaseView))
            this@SingleChoiceCaseView.addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        question.layoutView(question.centerHorizontally(), dp(12), false)
        // The list is positioned from question.bottom, so this must run after the question is laid
        // out.
        recyclerView.layoutView(recyclerView.centerHorizontally(), question.bottom + dp(8), false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The extra spacing is 8 + 24 + 54 = 86 dp. At density 3, a 90 px question and a 450 px
        // list give 90 + 450 + 258 = 798 px.
        setMeasuredDimension(
            widthMeasureSpec,
            question.measureTotalHeight() + recyclerView.measuredHeight + dp(8 + 24 + 54)
        )
    }

    fun setData(list: ArrayList<SingleQuestionBean>) {
        // The new options replace the current ones through the adapter's setItems.
        adapter.setItems(list)
    }

    fun setOnClick(onClickListener: ChoiceViewEvents.AnswerSelectListener) {
        // The listener lives on the adapter, so setting it again replaces the previous one for
        // every option row.
        adapter.listener = onClickListener
    }

    val answer: String
        get() {
            return ""
        }
}
