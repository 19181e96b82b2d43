/*
 * Card layout built on CustomLayout. Its content measurement hands the layout itself to
 * measureChildren, and onMeasure runs the parent pass before setting its own size.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import com.zaldaren.cpa.ui.view.CustomLayout

class WriteRecordCard protected constructor(context: Context) : CustomLayout(context) {

    override fun measureContent(width: Int, height: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        dp(20)
        CustomLayout.centerVerticallyInGroup(null!!, this)
        throw NullPointerException()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }
}
