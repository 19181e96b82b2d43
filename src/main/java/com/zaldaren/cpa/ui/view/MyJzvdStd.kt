package com.zaldaren.cpa.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.jzvd.JzvdStd

/**
 * The app's JiaoZi player (course lists, class info, analysis pages; NewMyJzvdStdTiktok extends
 * it). In analysis mode the page shows its own heading, so the player hides its title.
 */
open class MyJzvdStd : JzvdStd {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var analysisMode = false
        set(value) {
            field = value
            // Setting the property back to false shows the title again.
            titleTextView.visibility = if (value) View.GONE else View.VISIBLE
        }
}
