package com.zaldaren.cpa.ui.view

import android.content.Context
import android.widget.ImageView

/**
 * Children are measured with measureChildren. onLayout computes the horizontal centre for image.
 */
class ImageWithBarrage protected constructor(context: Context) : CustomLayout(context) {
    val image: ImageView
        get() = TODO()



    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
       centerHorizontally(image)
    }
}
