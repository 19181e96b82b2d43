/*
 * Centers the single TextView question horizontally at the top; question is not set in this class,
 * so it must be assigned and added before onLayout runs.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.zaldaren.cpa.ui.view.CustomLayout

class AnalysisCompletionView(context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs){

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildViews(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildView(question, centerHorizontally(question, this), 0, false)
    }
    lateinit var question: TextView
}
