/*
 * Blank page: a CustomLayout with no children that measures through the shared measureChildren
 * helper and positions nothing.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import com.zaldaren.cpa.ui.view.CustomLayout

// 空白页
class EmptyPageView(
    context: Context
) : CustomLayout(context, null, 0) {

    override fun measureContent(wSpec: Int, hSpec: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}
