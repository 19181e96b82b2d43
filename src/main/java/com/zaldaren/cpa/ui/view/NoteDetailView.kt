/*
 * Lays out a note's detail by hand for a scrolling parent. onMeasure adds up the title bar and
 * every part that is not GONE and sets that sum as the view's own height. onLayout places the same
 * parts in the same order with the same gaps. Both loops walk parts, so a new part or gap has to
 * change both methods together, or content is cut off or leaves empty space.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.widget.CusTextView

/**
 * A note's detail (NoteDetailActivity), inside a ScrollView: title bar, the question (type tag
 * and questionLayout), the answer analysis, then "我的笔记" with the note text and its images.
 * Each part follows the one above it, so the view is as tall as its content.
 */
class NoteDetailView(context: Context) : CustomLayout(context, null, 0) {

    val back: ImageView = newImageView(context, R.mipmap.icon_nva_back).also { addView(it, dp(24), dp(24)) }

    val title: TextView = newTextView(context, "笔记详情", 16f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(getColorCompat(R.color.text_black))
    }.also { addView(it, -2, -2) }

    val questionTag: CusTextView = CusTextView(context).apply {
        background = getDrawableCompat(R.drawable.button_green_round_6)
        setTextColor(getColorCompat(R.color.green))
        textSize = 12f
        gravity = Gravity.CENTER
        setPadding(dp(8), dp(4), dp(8), dp(4))
    }.also { addView(it, -2, -2) }

    val questionLayout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }.also { addView(it, -1, -2) }

    private val answerTitle: TextView = heading("答案解析")

    val answerText: TextView = body()

    val myNotes: TextView = heading("我的笔记")

    val note: TextView = body()

    val imageLayout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }.also { addView(it, -1, -2) }

    private fun heading(text: String) = newTextView(context, text, 16f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(getColorCompat(R.color.text_black))
    }.also { addView(it, -2, -2) }

    private fun body() = TextView(context).apply {
        textSize = 14f
        // Long text wraps at 343dp rather than growing past that width.
        maxWidth = dp(343)
        setLineSpacing(dp(4).toFloat(), 1f)
        setTextColor(getColorCompat(R.color.text_gray))
    }.also { addView(it, -2, -2) }

    init {
        setBackgroundColor(getColorCompat(R.color.white))
    }

    /** The parts in the order they stack, below the title bar. */
    private val parts: List<View>
        get() = listOf(questionTag, questionLayout, answerTitle, answerText, myNotes, note, imageLayout)

    /**
     * Only measures the children; onMeasure replaces the height this produces.
     */
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Worked example: with no status bar, a 24dp back and two shown parts of 20dp and 100dp, h
        // = 10 + 24 + 16 + (20 + 12) + (100 + 12) = 194dp, and the final 20dp makes 214dp.
        var h = statusBarHeight + dp(10) + back.measuredHeight + dp(16)
        for (part in parts) {
            if (part.visibility != View.GONE) h += part.measuredHeight + dp(12)
        }
        setMeasuredDimension(measuredWidth, h + dp(20))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        title.layoutView2(title.centerHorizontally(), centerVertically(title, back))
        var y = back.bottom + dp(16)
        for (part in parts) {
            if (part.visibility == View.GONE) continue
            // The two LinearLayouts start at the left edge at full width; text parts are inset
            // 16dp.
            val x = if (part is LinearLayout) 0 else dp(16)
            part.layoutView2(x, y)
            y = part.bottom + dp(12)
        }
    }
}
