/*
 * Wraps a ViewPager2 and, while the pager can scroll, tells the scrolling parent whether it may
 * take the current gesture. onFinishInflate finds the pager once. onInterceptTouchEvent records
 * the down point, then on each move weighs the total drag against the pager's axis and its first
 * and last pages, either letting the parent scroll or keeping the gesture for the pager. Up and
 * cancel hand control back to the parent.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 和 ViewPager2 组合的 RelativeLayout 类。 这个 Container 继承了 RelativeLayout
 * 在其中放入一个 ViewPager2，我们可以控制 ViewPager2 嵌套在其他 Scrollable 的控件中，
 * 如果 RecyclerView 和 ViewPager2 互锁，可以把 ViewPager2 放入其中，不用担心滑动冲突
 */
class ViewPager2Container(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs, 0) {
    /**
     * Down position in whole pixels after truncation; each move measures its total displacement
     * from here, not from the previous move.
     */
    private var downX = 0
    private var downY = 0
    private var viewPager: ViewPager2? = null
    /**
     * Always true, so interceptEnabled.not() passes false (the parent may intercept) and
     * interceptEnabled passes true (the parent may not).
     */
    val interceptEnabled = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Takes the first direct child that is a ViewPager2 and throws if there is none, so the
        // non-null assertions in onInterceptTouchEvent rely on this having run.
        for (i in 0 until childCount) {
            if (getChildAt(i) is ViewPager2) {
                viewPager = getChildAt(i) as ViewPager2
                break
            }
        }
        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // Skips the steering when user input is off or the adapter has one item or fewer; a null
        // adapter passes this check and is handled on each move.
        if (!viewPager!!.isUserInputEnabled || viewPager?.adapter != null && viewPager?.adapter!!.itemCount <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // Each gesture starts with the parent allowed to intercept.
                parent.requestDisallowInterceptTouchEvent(interceptEnabled.not())
            }

            MotionEvent.ACTION_MOVE -> {
                //获取当前手指滑动距离
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                val scaledX: Int = abs(currentX - downX)
                val scaledY: Int = abs(currentY - downY)
                //根据ViewPager2滑动方向和滑动事件来判断手指的滑动方向和滑动长度
                if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    if (viewPager?.adapter == null) {
                        return super.onInterceptTouchEvent(ev)
                    }
                    val index = viewPager?.currentItem
                    val itemCount = viewPager!!.adapter!!.itemCount
                    // Example: on a vertical pager at index 0, a drag of 30 px down and 5 px
                    // sideways gives scaledY 30 > 5 with a downward pull on the first page, so the
                    // parent may take it, while at index 2 of 5 the pager keeps it; equal
                    // distances change nothing.
                    if (scaledY > scaledX) {
                        if (index == 0 && currentY - downY > 0 || index == itemCount-1 && currentY - downY < 0) {
                            parent.requestDisallowInterceptTouchEvent(interceptEnabled.not())
                        } else {
                            parent.requestDisallowInterceptTouchEvent(interceptEnabled)
                        }
                    } else if (scaledX > scaledY) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (viewPager?.adapter == null) {
                        return super.onInterceptTouchEvent(ev)
                    }
                    // On a horizontal pager the same edge rule applies along x: a rightward pull
                    // on the first page or a leftward pull on the last releases the gesture to the
                    // parent.
                    if (scaledX > scaledY) {
                        val index = viewPager?.currentItem
                        val itemCount = viewPager!!.adapter!!.itemCount
                        if (index == 0 && currentX - downX > 0 || index == itemCount - 1 && currentX - downX < 0) {
                            parent.requestDisallowInterceptTouchEvent(interceptEnabled.not())
                        } else {
                            parent.requestDisallowInterceptTouchEvent(interceptEnabled)
                        }
                    } else if (scaledY > scaledX) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_UP ->
                parent.requestDisallowInterceptTouchEvent(false)

            MotionEvent.ACTION_CANCEL ->
                parent.requestDisallowInterceptTouchEvent(false)
        }
        // Every path returns the RelativeLayout default, so the container only steers its parent
        // and leaves claiming events to that default.
        return super.onInterceptTouchEvent(ev)
    }

}
