/*
 * Shows a question as a bold stem above a RecyclerView whose rows come from a DetermineAdapter
 * holding SingleQuestionBean items. Callers feed choices through setData, receive taps through
 * setOnClick and switch colors with setDarkMode. Each of these passes its state straight to the
 * adapter. The list uses DetermineLayoutManager, which never scrolls vertically.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SingleQuestionBean
import com.zaldaren.cpa.ui.view.CustomLayout
import app.ui.handlers.DetermineItemDecoration

class DetermineView(context: Context, flags: Int) :
    CustomLayout(context,null,0) {

    val question:CusTextView
    private val adapter:DetermineAdapter
    val recyclerView: RecyclerView

    init{
        setBackgroundColor(getColorCompat(R.color.white))
        question = CusTextView(context).also {
            addView(it,dp(343),-2)
            it.text = "9.下列关于有限合伙企业与公司制企业共同点的说法中，正确的是（ ）。"
            it.textSize = 14f
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.setTextColor(getColorCompat(R.color.text_black))
            it.setLineSpacing(14f, 1.2F)
        }
        // In the layout editor only, three sample choices are loaded so the preview has rows.
        adapter = DetermineAdapter().also {
            if (isInEditMode){
                val items = arrayListOf<SingleQuestionBean>()
                items.add(SingleQuestionBean("都是独立法人", isTrue = false))
                items.add(SingleQuestionBean("都需要缴纳企业所得税", isTrue = false))
                items.add(SingleQuestionBean("都需要两个或两个以上出资人", isTrue = false))
                it.items = items
                it.notifyDataSetChanged()
            }
        }
        recyclerView = RecyclerView(context).also {
            addView(it,-2,-2)
            it.adapter = adapter
            it.layoutManager = DetermineLayoutManager(context)
            it.addItemDecoration(DetermineItemDecoration(this))
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // question sits 12dp from the top and the list 8dp below it, both centered horizontally.
        layoutChildView(question, centerHorizontally(question, this), dp(12), false)
        layoutChildView(recyclerView, centerHorizontally(recyclerView, this), dp(8) + question.bottom, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height adds the question's measureTotalHeight, the list's measured height and a fixed
        // dp(86), of which only 20dp matches the gaps set in onLayout.
        setMeasuredDimension(widthMeasureSpec, question.measureTotalHeight() +  recyclerView.measuredHeight + dp(86));
    }

    fun getAnswer():String{
        var answer = StringBuilder()
        for (item in adapter.items){
            if (item.isSelect){

            }
        }
        return answer.toString()
    }

    fun setData(data:ArrayList<SingleQuestionBean>){
        // Replaces the adapter's list and rebinds every row with a full notifyDataSetChanged.
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    fun setOnClick(onClickListener: DetermineAdapter.OnChoiceClickListener){
        adapter.listener = onClickListener
    }

    fun setDarkMode(darkMode: Boolean) {
        // Every row must rebind to pick up the new mode, hence the full notifyDataSetChanged
        // before the view's own colors change.
        adapter.darkMode = darkMode
        adapter.notifyDataSetChanged()
        if (darkMode){
            setBackgroundColor(Color.parseColor("#FF232323"))
            question.setTextColor(Color.parseColor("#ffffff"))
        } else {
            // Light mode restores pure white and the text_black resource, rather than the
            // R.color.white set in init.
            setBackgroundColor(Color.parseColor("#ffffff"))
            question.setTextColor(getColorCompat(R.color.text_black))
        }
    }

    companion object{
        const val DEFAULT_POSITION = 0
    }
}
