package com.zaldaren.cpa.ui.custom

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * Used for the key point line in analysis pages.
 */
class KeyPointTextView(context: Context) : AppCompatTextView(context) {
    // Always reports focus so the marquee keeps running.
    override fun isFocused() = true
}
