/*
 * A text view that always reports itself focused, so its marquee can scroll.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

class BeiCiKeyPointTextView(context: Context) : AppCompatTextView(context) {
    override fun isFocused(): Boolean =true
}
