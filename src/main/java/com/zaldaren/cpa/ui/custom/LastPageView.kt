/*
 * Narrow page whose only child is a bold label placed at dp(5), dp(100) and measured through
 * CustomLayout's measureChildren helper.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.zaldaren.cpa.ui.view.CustomLayout

class LastPageView(
    context: Context
) : CustomLayout(context, null, 0) {

    val textView = TextView(context).also {
        it.text = "跳到答题卡"
        // setEms(1) makes the view one em wide, so the text wraps one character per line and reads
        // vertically.
        it.setEms(1)
        it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun measureContent(wSpec: Int, hSpec: Int) {
        measureChildren(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutView(textView, dp(5), dp(100), false)
    }
}
