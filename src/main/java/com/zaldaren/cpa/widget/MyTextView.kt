/*
 * An AppCompatTextView with no added behavior, inflatable from XML attributes.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MyTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
