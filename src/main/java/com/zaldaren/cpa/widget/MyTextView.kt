package com.zaldaren.cpa.widget

import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view subclass that adds no behaviour of its own.
 */
class MyTextView protected constructor() : AppCompatTextView(null)
