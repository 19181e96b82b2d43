/*
 * Stacks an image and two horizontal scrolling rows. The image spans the width, and the rows
 * overlay its top at fixed dp offsets.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldaren.cpa.widget.ScrollRecyclerView

class ImageWithBarrage(context: Context) : CustomLayout(context) {
    val imageView: ImageView = ImageView(context).apply { adjustViewBounds = true }.also { addView(it, -1, -2) }

    /** Two rows of "… 领取了备考资料" bullets running over the top of the image. */
    val chatList1 = barrageRow()
    val chatList2 = barrageRow()

    private fun barrageRow() = ScrollRecyclerView(context, null).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }.also { addView(it, -1, dp(32)) }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is the larger of the image's height and 94 dp, which is the bottom of the second
        // row (20 + 32 + 10 + 32).
        setMeasuredDimension(measuredWidth, maxOf(imageView.measuredHeight, dp(20 + 32 + 10 + 32)))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
       imageView.layoutView2(centerHorizontally(imageView), 0)
       chatList1.layoutView2(0, dp(20))
       // chatList1.bottom must already be set, so chatList1 is placed first.
       chatList2.layoutView2(0, chatList1.bottom + dp(10))
    }
}
