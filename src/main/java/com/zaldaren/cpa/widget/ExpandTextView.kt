/*
 * Clips its text to collapsedLines lines with an end ellipsis and animates its height on each tap.
 * An expanding tap records the current height and measures the height the full text needs. The
 * collapsing tap then animates back between those same two stored values.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatTextView
import app.ui.handlers.CollapseAnimationListener
import app.ui.handlers.ExpandAnimationListener

/**
 * Text that shows collapsedLines lines; a tap animates it open to the whole text and a second
 * tap closes it again. The animation listeners switch the text and pin the final height.
 */
class ExpandTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    @JvmField
    var animating = false

    /**
     * Applied once, in init; changing it later has no effect until applyCollapsedLines is called
     * again.
     */
    @JvmField
    var collapsedLines = 3

    @JvmField
    var collapsedText: CharSequence? = null

    @JvmField
    var expandedText: CharSequence? = null

    @JvmField
    var collapsedHeight = 0

    @JvmField
    var expandedHeight = 0

    private var expanded = false

    init {
        applyCollapsedLines(this, collapsedLines)
        setOnClickListener { toggle() }
    }

    private fun toggle() {
        // Taps during a run are ignored, and animating is set before each run starts, so two
        // animations never compete.
        if (animating) return
        // The text is captured on the first tap only; later changes to text are not picked up
        // here.
        if (expandedText == null) {
            expandedText = text
            collapsedText = text
        }
        animating = true
        if (!expanded) {
            collapsedHeight = height
            val full = expandedText ?: ""
            val textWidth = width - paddingLeft - paddingRight
            // Full-text height at the view's inner width with the same line spacing, plus vertical
            // padding; e.g. width 600 with 20 px side padding lays out at 560. The width is kept
            // at least 1 for a view not yet laid out.
            expandedHeight = StaticLayout.Builder.obtain(full, 0, full.length, paint, textWidth.coerceAtLeast(1))
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build().height + paddingTop + paddingBottom
            startAnimation(HeightAnimation(collapsedHeight, expandedHeight).apply {
                setAnimationListener(ExpandAnimationListener(this@ExpandTextView))
            })
        } else {
            startAnimation(HeightAnimation(expandedHeight, collapsedHeight).apply {
                setAnimationListener(CollapseAnimationListener(this@ExpandTextView))
            })
        }
        // Flipped as soon as the run starts, so expanded names the state being animated to.
        expanded = !expanded
    }

    private inner class HeightAnimation(private val from: Int, private val to: Int) : Animation() {
        init {
            duration = 300
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Linear step between the two heights: going from 120 to 480 at interpolatedTime 0.5
            // gives 300, and requestLayout makes each new height take effect.
            layoutParams.height = (from + (to - from) * interpolatedTime).toInt()
            requestLayout()
        }
    }

    companion object {
        @JvmStatic
        fun applyCollapsedLines(view: ExpandTextView, lines: Int) {
            view.maxLines = lines
            view.ellipsize = TextUtils.TruncateAt.END
        }

        @JvmStatic
        fun prepareExpand(view: ExpandTextView) {
            view.maxLines = Int.MAX_VALUE
            view.ellipsize = null
        }
    }
}
