/*
 * A white panel showing a bold question above a non-scrolling option list driven by a
 * DetermineAdapter and spaced by SingleChoiceItemDecoration. Unlike the ChoiceViewEvents-based
 * panels, options are assigned straight to the adapter's items, and this view calls
 * notifyDataSetChanged itself. setHighlighted switches the adapter's darkMode along with the panel
 * background and question text color. Layout and measuring match the case view, with 86 dp of
 * extra height.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.SingleChoiceItemDecoration
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SingleQuestionBean
import com.zaldaren.cpa.ui.view.CustomLayout

class SingleChoiceView(context: Context, tag: Int) : CustomLayout(context, null, 0) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val question: CusTextView
    val adapter: DetermineAdapter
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
        adapter = DetermineAdapter()
        // Three sample options fill the list in the layout editor preview only.
        if (isInEditMode) {
            val data = ArrayList<SingleQuestionBean>().apply {
                add(SingleQuestionBean("都是独立法人", false, false))
                add(SingleQuestionBean("都需要缴纳企业所得税", false, false))
                add(SingleQuestionBean("都需要两个或两个以上出资人", false, false))
            }
            adapter.items = data
            // items is assigned directly, so notifyDataSetChanged is needed for the list to
            // reflect the new data.
            adapter.notifyDataSetChanged()
        }
        //选项列表
        recyclerView = RecyclerView(context).apply {
            setAdapter(this@SingleChoiceView.adapter)
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
            addItemDecoration(SingleChoiceItemDecoration(this@SingleChoiceView))
            this@SingleChoiceView.addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        question.layoutView(question.centerHorizontally(), dp(12), false)
        // The list is placed from question.bottom, so the question is laid out first.
        recyclerView.layoutView(recyclerView.centerHorizontally(), question.bottom + dp(8), false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height adds 86 dp. For example, at density 2 a 40 px question and a 200 px list give
        // 40 + 200 + 172 = 412 px.
        setMeasuredDimension(
            widthMeasureSpec,
            question.measureTotalHeight() + recyclerView.measuredHeight + dp(8 + 24 + 54)
        )
    }

    /**
     * 高亮控制
     */
    fun setHighlighted(value: Boolean) {
        // darkMode changes before the rebind so that every visible option row redraws in the new
        // scheme.
        adapter.darkMode = value
        adapter.notifyDataSetChanged()
        if (value) {
            // Highlighted means a near-black background with white question text; turning it off
            // restores white with the theme's black text.
            setBackgroundColor(Color.parseColor("#FF232323"))
            question.setTextColor(Color.parseColor("#ffffff"))
        } else {
            setBackgroundColor(Color.parseColor("#ffffff"))
            question.setTextColor(getColorCompat(R.color.text_black))
        }
    }

    fun setData(list: ArrayList<SingleQuestionBean>) {
        // As in the preview path, the items are swapped and then the whole list is rebound.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    val answer: String
        get() {
            for (b in adapter.items) {
                b.isSelect
            }
            return ""
        }

    fun setOnClick(onClickListener: DetermineAdapter.OnChoiceClickListener) {
        adapter.listener = onClickListener
    }
}
