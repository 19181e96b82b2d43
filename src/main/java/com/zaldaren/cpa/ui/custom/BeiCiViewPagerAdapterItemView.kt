/*
 * Builds one single-choice question page, laid out by hand on CustomLayout. The children are a
 * type tag, a counter made of two views, a one-line scrolling key-point label, a question area, an
 * analysis area that starts hidden, and a blue button. The init block adds them, measureContent
 * measures them, and onLayout places each one relative to views already placed. onMeasure then
 * sets the height from the button plus whichever areas are visible. setNightMode changes only the
 * page background and the colour of the counter's current number.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.widget.CusTextView
import com.zaldaren.cpa.widget.SingleChoiceView

class BeiCiViewPagerAdapterItemView(context: Context) : CustomLayout(context, null, 0) {

    val questionTag = CusTextView(context).apply {
        background = getDrawableCompat(R.drawable.button_green_round_6)
        text = "单选题"
        setTextColor(getColorCompat(R.color.green))
        textSize = 12f
        gravity = Gravity.CENTER
    }

    val curNum = CusTextView(context).apply {
        text = "1"
        textSize = 14f
        setTextColor(getColorCompat(R.color.text_black))
    }

    val totalNum = CusTextView(context).apply {
        text = "/20"
        textSize = 14f
        setTextColor(getColorCompat(R.color.c_D8D8D8))
    }

    /**
     * Uses BeiCiKeyPointTextView because that class always reports focus, so the marquee ellipsis
     * runs without real focus; a repeat limit of -1 keeps it scrolling forever.
     */
    val keyPoint: AppCompatTextView = BeiCiKeyPointTextView(context).apply {
        text = "考点：存货的初始计量"
        textSize = 12f
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isFocusableInTouchMode = true
        setSingleLine(true)
        setFocusable(View.FOCUSABLE)
        canScrollHorizontally(1)
        marqueeRepeatLimit = -1
        movementMethod = LinkMovementMethod.getInstance()
        setTextColor(getColorCompat(R.color.text_gray))
    }

    /**
     * Read by the two area initializers below, which run before any setNightMode call, so the
     * editor-preview children are always built with the initial false value.
     */
    @JvmField
    var nightMode = false

    //问题展示区
    val questionLayout = LinearLayout(context).apply {
        // Sample content appears only in the layout editor preview; at runtime the caller fills
        // this area.
        if (this@BeiCiViewPagerAdapterItemView.isInEditMode) {
            addView(SingleChoiceView(context, 0).apply { setHighlighted(this@BeiCiViewPagerAdapterItemView.nightMode) })
        }
    }

    //分析展示区
    val analysisLayout = LinearLayout(context).apply {
        if (this@BeiCiViewPagerAdapterItemView.isInEditMode) {
            AnalysisQuestionView(context).apply { setNightMode(this@BeiCiViewPagerAdapterItemView.nightMode) }.let {
                addView(it)
            }
            visibility = View.GONE
        }
        // Starts GONE in every case, so onMeasure leaves its height out until a caller makes it
        // visible.
        visibility = View.GONE
    }

    val next = CusTextView(context).apply {
        background = getDrawableCompat(R.drawable.button_bg_blue)
        text = "查看答案"
        setTextColor(getColorCompat(R.color.white))
        textSize = 14f
        gravity = Gravity.CENTER
        visibility= View.VISIBLE
    }

    init {
        setBackgroundColor(getColorCompat(R.color.white))
        addView(questionTag, 52.dp, 24.dp)
        addView(curNum, WRAP_CONTENT, WRAP_CONTENT)
        addView(totalNum, WRAP_CONTENT, WRAP_CONTENT)
        addView(keyPoint, 150.dp, WRAP_CONTENT)
        addView(questionLayout, FILL_PARENT, WRAP_CONTENT)
        addView(analysisLayout, FILL_PARENT, WRAP_CONTENT)
        // The 60dp top margin is read back in onLayout as the gap between the question area and
        // this button.
        addView(next, CustomLayout.LayoutParams(212.dp, 44.dp).apply { setMargins(0, 60.dp, 0, 0) })
    }

    /**
     * Only measures each child; this view's own height is set later in onMeasure.
     */
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The tag sits at 16dp from the left and 10dp from the top; with its 52dp width, curNum
        // starts at 16 + 52 + 12 = 80dp.
        layoutView(questionTag, 16.dp, 10.dp)
        (questionTag.right + 12.dp).also {
            layoutView(curNum, it, centerVertically(curNum, questionTag))
        }
        // totalNum starts exactly where curNum ends, so for example "1" and "/20" read as one
        // counter.
        curNum.right.also {
            layoutView(totalNum, it, centerVertically(totalNum, curNum))
        }
        // the key point is placed from the right edge
        layoutView(keyPoint, 16.dp, centerVertically(keyPoint, totalNum), true)
        // The question and analysis areas share the same top, 14dp under the tag, so they overlap
        // if both are visible.
        layoutView(questionLayout, centerHorizontally(questionLayout, this@BeiCiViewPagerAdapterItemView), questionTag.bottom + 14.dp)
        layoutView(analysisLayout, centerHorizontally(analysisLayout, this@BeiCiViewPagerAdapterItemView), questionTag.bottom + 14.dp)
        // The button's top is questionLayout.bottom plus its top margin, for example 200px + 60dp;
        // it does not move when the analysis area is shown.
        layoutView(next, centerHorizontally(next, this@BeiCiViewPagerAdapterItemView), questionLayout.bottom + ((next.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is 60dp plus centerBaseLine(next), plus the measured height of each visible
        // area; with only a 300px question area visible, that is 60dp + centerBaseLine(next) +
        // 300.
        var heightSize = 60.dp + centerBaseLine(next)
        heightSize += if (analysisLayout.visibility == View.VISIBLE) analysisLayout.measuredHeight else 0
        heightSize += if (questionLayout.visibility == View.VISIBLE) questionLayout.measuredHeight else 0
        setMeasuredDimension(widthMeasureSpec, heightSize)
    }

    /**
     * Stores the flag and switches the page background between dark grey and white, with the
     * current-number text in the opposite colour; children already in the two areas are not
     * updated.
     */
    fun setNightMode(nightMode: Boolean) {
        this.nightMode = nightMode
        curNum.apply {
            if (nightMode) {
                this@BeiCiViewPagerAdapterItemView.setBackgroundColor(Color.parseColor("#FF232323"))
                setTextColor(Color.parseColor("#ffffff"))
            } else {
                this@BeiCiViewPagerAdapterItemView.setBackgroundColor(getColorCompat(R.color.white))
                setTextColor(Color.parseColor("#000000"))
            }
        }

    }

}
