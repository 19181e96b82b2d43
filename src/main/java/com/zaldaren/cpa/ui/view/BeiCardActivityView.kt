/*
 * Lays out a question-paging screen with a top row (back icon, hidden text label, calculator and
 * more icons) and a ViewPager2 filling the space below. Only in the layout editor does it attach a
 * QuestionPagerAdapter with one sample question, so at runtime the pager stays empty until a
 * caller sets an adapter on viewPager. measureContent first measures all children, then
 * re-measures the pager to the exact width and the height left under the top row. onLayout places
 * the top-row views left to right, each positioned from the one before it.
 */
package com.zaldaren.cpa.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import analysis.ui.QuestionPagerAdapter
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.Option
import com.zaldaren.cpa.bean.QuestionBean

class BeiCardActivityView(context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs) {

    val back: ImageView
    val text4: TextView
    val calculator: ImageView
    val more: ImageView
    @SuppressLint("ClickableViewAccessibility")
    val viewPager: ViewPager2

    init {
        setBackgroundColor(getColorCompat(R.color.white))
        text4 = TextView(context).apply {
            text = "返回知识点"
            textSize = 14f
            // Starts hidden. The calculator is placed from text4.right, so showing this label
            // moves the calculator and more icons.
            visibility = View.GONE
            setTextColor(getColorCompat(R.color.text_gray))
        }
        addView(text4, -2, -2)
        back = ImageView(context).apply {
            setImageResource(R.mipmap.icon_nva_back)
        }
        addView(back, dp(24), dp(24))

        calculator = ImageView(context).apply {
            setImageResource(R.mipmap.icon_practise_counter)
        }
        addView(calculator, dp(24), dp(24))
        more = ImageView(context).apply {
            setImageResource(R.mipmap.icon_practise_more)
        }
        addView(more, dp(24), dp(24))

        viewPager = ViewPager2(context)
        // Sample question shown only in the layout editor preview
        if (isInEditMode) {
            val adapter = QuestionPagerAdapter(viewPager)
            adapter.questionList += arrayListOf(QuestionBean("1.下列关于有限合伙企业与公司制企业共同点的说法中，正确的是（ ）。",
                0, false, "", "存货的初始计量",
                arrayListOf(
                    Option("都是独立法人", false),
                    Option("都需要缴纳企业所得税", false),
                    Option("都需要两个或两个以上出资人", false),
                    Option("都可以有法人作为企业的出资人", false)
                )))
            adapter.darkMode = false
            adapter.notifyDataSetChanged()
            viewPager.adapter = adapter
        }

        addView(viewPager, -1, -1)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)

        // The pager sits 10dp above and 10dp below the back icon, so dp(20) covers both gaps.
        // Example at density 1: 800 measured, 24 status bar and 24 icon gives 800 - 24 - 24 - 20 =
        // 732.
        val h = measuredHeight - back.measuredHeight - statusBarHeight - dp(20)

        // Width is taken from the incoming spec's size whatever its mode, and both dimensions are
        // forced EXACTLY so the pager fills the area below the top row.
        viewPager.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        text4.layoutView2(back.right, centerVertically(text4, back))
        // The calculator sits a fixed 181dp to the right of the label, and the more icon sits 20dp
        // after the calculator.
        calculator.layoutView2(text4.right + dp(181), back.top)
        more.layoutView2(calculator.right + dp(20), back.top)
        // Its top is back.bottom + 10dp, which matches the height subtracted in measureContent.
        viewPager.layoutView2(0, back.bottom + dp(10))
    }


}
