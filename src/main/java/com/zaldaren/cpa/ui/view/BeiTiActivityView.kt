/*
 * Lays out a practice screen with a row of five icons (back, calculator, collection, answer card,
 * more) and a ViewPager2 for questions beneath them. In the layout editor it shows one sample
 * question through a QuestionPagerAdapter. At runtime no adapter is set here. Measuring sizes
 * every child, then gives the pager the full width and the height below the icon row. In onLayout
 * the collection icon is placed first, and the answer-card and more icons follow it at 12dp gaps.
 * The calculator is then placed to the left of the collection icon, so the calculator must be laid
 * out after the collection icon.
 */
package com.zaldaren.cpa.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import analysis.ui.QuestionPagerAdapter
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.Option
import com.zaldaren.cpa.bean.QuestionBean

class BeiTiActivityView(context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs) {

    val back: ImageView
    val calculator: ImageView
    val collection: ImageView
    val answerCard: ImageView
    val more: ImageView
    @SuppressLint("ClickableViewAccessibility")
    val viewPager: ViewPager2

    init {
        setBackgroundColor(getColorCompat(R.color.white))
        back = ImageView(context).apply {
            setImageResource(R.mipmap.icon_nva_back)
        }
        addView(back, dp(24), dp(24))

        calculator = ImageView(context).apply {
            setImageResource(R.mipmap.icon_practise_counter)
        }
        addView(calculator, dp(24), dp(24))
        collection = ImageView(context).apply {
            setImageResource(R.mipmap.icon_practise_collect)
        }
        addView(collection, dp(24), dp(24))
        answerCard = ImageView(context).apply {
            setImageResource(R.mipmap.icon_practise_answercard)
        }
        addView(answerCard, dp(24), dp(24))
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

        // Subtracts the status bar, the icon height and the two 10dp gaps around the icon. For
        // example, 800 - 24 - 24 - 20 gives 732 at density 1.
        val h = measuredHeight - back.measuredHeight - statusBarHeight - dp(20)

        viewPager.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        // Fixed 223dp gap after the back icon. With the 16dp left margin and a 24dp icon, the
        // collection icon starts at 263dp.
        collection.layoutView2(back.right + dp(223), back.top)
        answerCard.layoutView2(collection.right + dp(12), back.top)
        more.layoutView2(answerCard.right + dp(12), back.top)
        // Right-aligned 12dp before the collection icon using the calculator's measured width. In
        // the example above, 263 - 24 - 12 puts it at 227dp.
        calculator.layoutView2(collection.left - calculator.measuredWidth - dp(12), back.top)
        // Top is back.bottom + 10dp, which matches the height used in measureContent.
        viewPager.layoutView2(0, back.bottom + dp(10))
    }


}
