package com.zaldaren.cpa.ui.view

import android.content.Context
import android.widget.ImageView

/**
 * Defines a CustomLayout subclass with only a protected constructor. It adds no child views.
 */
class ClassInfoListTopView : CustomLayout {

    protected constructor(context: Context) : super(context)

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // No child views exist here, so laying out ends in a NullPointerException
        centerHorizontally(null!!)
    }

    /**
     * These three getters each return null on every access, so callers must handle the nullable
     * types.
     */
    val player: MyJzvdStd?
        get() = null
    val exit: ImageView?
        get() = null
    val floatingTip: FloatingTip?
        get() = null

}
