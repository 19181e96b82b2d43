package com.zaldaren.cpa.ui.custom

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

// Constructed without a context.
class ListenTextView protected constructor() : AppCompatTextView(Context::class.java.cast(null))
