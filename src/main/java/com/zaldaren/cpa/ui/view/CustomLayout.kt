/*
 * Base for views that size and place their children by hand at dp offsets. onMeasure lets View set
 * this layout's default size, then calls the subclass's measureContent, which normally measures
 * children with measureChildren. Each subclass's onLayout then places children with layoutView2
 * and the centering helpers. Those helpers read measured sizes, and the sibling forms also read
 * the sibling's top, so a reference view must be laid out before any view placed against it.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldaren.cpa.widget.CusTextView
import util.StatusBarUtils
import androidx.core.content.res.ResourcesCompat

abstract class CustomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    val designWidth = 375f
    /**
     * 0 in edit mode, where StatusBarUtils is not called.
     */
    val statusBarHeight = if (isInEditMode) 0 else StatusBarUtils.getStatusBarHeight()

    protected companion object {

        // Vertical space a label takes: its measured height plus top and bottom margins, or 0
        // unless it is VISIBLE, so INVISIBLE labels add nothing either.
        fun CusTextView.measureTotalHeight(): Int {
            if (this.visibility != View.VISIBLE) return 0
            var margin = layoutParams.let { p -> if (p is ViewGroup.MarginLayoutParams) p.topMargin else 0 }
            margin += layoutParams.let { p -> if (p is ViewGroup.MarginLayoutParams) p.bottomMargin else 0 }
            return this.measuredHeight + margin
        }


        // Left offset that centers child in this group's width, floored by integer division:
        // widths 375 and 100 give 137.
        fun ViewGroup.centerHorizontally(child: View): Int {
            return (this.measuredWidth - child.measuredWidth) / 2
        }

        // Top that centers this view on an already laid out sibling: parent.top plus half the
        // height gap. For example, top 20, sibling height 54 and own height 40 give 27.
        fun View.centerVertically(parent: View): Int {
            return parent.top + (parent.measuredHeight - measuredHeight) / 2
        }

        fun ViewGroup.centerVerticallyInGroup(child: View): Int {
            return (measuredHeight - child.measuredHeight) / 2
        }

        // Left offset inside half-column colIndex, counted from 1: columnWidth 200, text width 40
        // and colIndex 2 give 100 + 30 = 130.
        fun TextView.offsetInColumn(columnWidth: Int, colIndex: Int): Int {
            val halfWidth = columnWidth / 2
            return (colIndex - 1) * halfWidth + (halfWidth - this.measuredWidth) / 2
        }

        // Same as offsetInColumn, but the band is view's width and the result is shifted by
        // view.left into the coordinates of view's parent.
        fun CusTextView.offsetInRow(view: View, colIndex: Int): Int {
            val halfWidth = view.measuredWidth / 2
            return view.left + (colIndex - 1) * halfWidth + (halfWidth - this.measuredWidth) / 2
        }

        fun ViewGroup.remainingHeight(usedHeight: Int, view: TextView): Int {
            return this.measuredHeight - usedHeight - view.measuredHeight
        }

        // The same helpers in the (child, parent or sibling) form the subclasses call.
        fun centerHorizontally(child: View, parent: View) = (parent.measuredWidth - child.measuredWidth) / 2
        fun horizontallyLayout(child: View, parent: View) = centerHorizontally(child, parent)
        fun centerHorizontallyInGroup(child: View, parent: View) = centerHorizontally(child, parent)
        @JvmName("centerVerticallyOf") fun centerVertically(child: View, sibling: View) = child.centerVertically(sibling)
        fun centerVerticallyTo(child: View, sibling: View) = child.centerVertically(sibling)
        fun centerVerticallyInGroup(child: View, parent: View) = (parent.measuredHeight - child.measuredHeight) / 2
        @JvmName("offsetInColumnOf") fun offsetInColumn(view: TextView, columnWidth: Int, colIndex: Int) = view.offsetInColumn(columnWidth, colIndex)
        fun centerBaseLine(view: CusTextView) = view.measureTotalHeight()
    }

    // Receiver-first forms: the receiver is the child, placed in this layout.
    fun View.centerHorizontally() = centerHorizontally(this, this@CustomLayout)
    fun View.centerHorizontally(parent: CustomLayout) = centerHorizontally(this, parent)
    fun View.horizontalCenterX(parent: View) = centerHorizontally(this, parent)
    fun View.centerVerticallyInGroup(parent: CustomLayout) = centerVerticallyInGroup(this, parent)
    fun View.vertilyLayout(sibling: View) = centerVertically(sibling)
    fun TextView.leftToLeftIndex(view: View, colIndex: Int) =
        view.left + (colIndex - 1) * (view.measuredWidth / 2) + (view.measuredWidth / 2 - measuredWidth) / 2
    fun View.layoutView(x: Int, y: Int, isRight: Boolean = false) = layoutView2(x, y, isRight)
    fun View.layout(x: Int, y: Int, alignRight: Boolean = false) = layoutView2(x, y, alignRight)
    @JvmName("layoutViewOf") fun layoutView(view: View, x: Int, y: Int, isRight: Boolean = false) = view.layoutView2(x, y, isRight)
    fun layoutChildView(view: View, x: Int, y: Int, isRight: Boolean = false) = view.layoutView2(x, y, isRight)

    // With isRight set, x is the distance from this layout's right edge.
    fun View.layoutView2(x: Int, y: Int, isRight: Boolean = false) {
        // GONE views keep their old bounds.
        if (this.visibility == View.GONE) return
        if (!isRight) {
            // Bounds come from the measured size, so the view must be measured before it is laid
            // out.
            this.layout(x, y, x + this.measuredWidth, y + this.measuredHeight)
        } else {
            // The right-edge distance becomes a left edge, then one plain call follows: layout
            // width 1080, x 48 and child width 132 give left 900.
            this.layoutView2(this@CustomLayout.measuredWidth - x - this.measuredWidth, y)
        }

    }

    // Measures every visible child from its layout params; a size of 0 is not supported.
    fun View.measureChildren() {
        var childViewIndex = 0
        val count = this@CustomLayout.childCount

        // Without this check the do-while would run once, and getChildAt(0) would return null.
        if (count > 0) {
            var childW: Int
            var childH: Int

            // The post-increment test visits each index once: with 3 children it measures 0, 1 and
            // 2, then 2 < 2 stops the loop.
            do {
                val childView =
                    this@CustomLayout.getChildAt(childViewIndex)
                if (childView.visibility != View.GONE) {
                    // WRAP_CONTENT (-2) gets AT_MOST bounded by Int.MAX_VALUE, MATCH_PARENT (-1)
                    // gets EXACTLY this layout's measured width, and a positive value gets EXACTLY
                    // that many pixels.
                    when (childView.layoutParams.width) {
                        -2 -> childW = View.MeasureSpec.makeMeasureSpec(
                            2147483647,
                            -2147483648
                        )

                        -1 -> childW = View.MeasureSpec.makeMeasureSpec(
                            this@CustomLayout.measuredWidth, 1073741824
                        )

                        0 -> throw IllegalAccessException("Need special treatment for $childView")
                        else -> childW = View.MeasureSpec.makeMeasureSpec(childView.layoutParams.width, 1073741824)
                    }
                    // Heights follow the same rules, measured against this layout's measured
                    // height.
                    when (childView.layoutParams.height) {
                        -2 -> childH = View.MeasureSpec.makeMeasureSpec(
                            2147483647,
                            -2147483648
                        )

                        -1 -> childH = View.MeasureSpec.makeMeasureSpec(
                            this@CustomLayout.measuredHeight, 1073741824
                        )

                        0 -> throw IllegalAccessException("Need special treatment for $childView")
                        else -> childH = View.MeasureSpec.makeMeasureSpec(childView.layoutParams.height,1073741824)
                    }
                    childView.measure(childW, childH)
                }
            } while (childViewIndex++ < count - 1)
        }
    }


    /**
     * All four end in the extension above, so each measures this layout's children whatever view
     * is passed.
     */
    @JvmName("measureChildrenOf") fun measureChildren(view: View) = view.measureChildren()
    fun measureAllChildren() = measureChildren()
    fun measureChildViews(view: View) = view.measureChildren()
    fun autoMeasureChildren(view: View) = view.measureChildren()

    fun colorCompat(id: Int) = getColorCompat(id)
    fun drawableCompat(id: Int) = getDrawableCompat(id)
    fun color(id: Int) = getColorCompat(id)
    fun drawable(id: Int) = getDrawableCompat(id)
    fun Int.getColor() = getColorCompat(this)
    fun Int.getDrawable() = getDrawableCompat(this)
    /**
     * false means GONE, so the view gives up its space and layoutView2 skips it.
     */
    fun View.visible(show: Boolean = true) {
        visibility = if (show) View.VISIBLE else View.GONE
    }
    fun View.gone() {
        visibility = View.GONE
    }

    /**
     * Resolved against a newly created theme, not the context's theme.
     */
    fun getColorCompat(id: Int) = resources.getColor(id, resources.newTheme())

    /**
     * !! turns a null result into a NullPointerException here.
     */
    fun getDrawableCompat(id: Int) = ResourcesCompat.getDrawable(
        resources, id, resources.newTheme()
    )!!

    fun getColorStateListCompat(id: Int): ColorStateList = resources.getColorStateList(id, resources.newTheme())

    /**
     * Rounds dp to the nearest pixel: 7 at density 2.75 gives 19.25 + 0.5, truncated to 19.
     */
    fun dp(px: Int) = (px * resources.displayMetrics.density + 0.5f).toInt()
    val Int.dp get() = dp(this)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must come before measureContent, because MATCH_PARENT children are measured from the
        // size this call sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureContent(widthMeasureSpec, heightMeasureSpec)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // addView(child, w, h) starts from these params, so children added that way carry
        // MarginLayoutParams that measureTotalHeight can read.
        return CustomLayoutParams(-1, -2)
    }

    /**
     * Called from onMeasure after this layout already has its default measured size.
     */
    abstract fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int)

    open class LayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height) {
        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    class CustomLayoutParams(width: Int, height: Int) : LayoutParams(width, height)
}

/** A TextView with the given text and size in sp (the views above build their labels with it). */
fun newTextView(context: Context, text: CharSequence, sizeSp: Float) = TextView(context).apply {
    this.text = text
    textSize = sizeSp
}

/** An ImageView showing the given drawable or mipmap. */
fun newImageView(context: Context, resId: Int) = android.widget.ImageView(context).apply { setImageResource(resId) }
