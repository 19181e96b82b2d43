package com.zaldaren.cpa.ui.custom

import android.content.Context
import com.zaldaren.cpa.ui.view.CustomLayout

/**
 * The membership card of the old mine page (MineFragmentView), which only names its type; its
 * children are laid out from the top-left corner.
 */
class VIPView(context: Context) : CustomLayout(context) {

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Every child starts at 0,0, so they overlap. Later-added children are drawn over earlier
        // ones.
        for (i in 0 until childCount) getChildAt(i).layoutView2(0, 0)
    }
}
