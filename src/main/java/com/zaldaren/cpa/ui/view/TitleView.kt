/*
 * A bar with a fixed size of 375dp by 44dp that holds one 24dp back icon, which onLayout places
 * 20dp from the left edge, centered vertically.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.widget.ImageView
import com.zaldaren.cpa.R

class TitleView(context: Context) : CustomLayout(context) {
    val back by lazy {
        ImageView(context)
            .apply { setImageResource(R.mipmap.icon_nva_back); addView(this, 24.dp, 24.dp) }
    }

    init {
        // Creates the child before the first measure.
        back
    }

    fun setTitleText(text: String) {
    }
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    /**
     * The size that super.onMeasure sets is overwritten, so the bar keeps this size whatever specs
     * the parent passes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            375.dp,
            44.dp
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int){
        layoutView(back, 20.dp, centerVerticallyInGroup(back, this))
    }
}
