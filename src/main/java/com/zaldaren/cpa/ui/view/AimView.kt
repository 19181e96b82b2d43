/*
 * Builds the target screen by hand. The fields add their children in declaration order, and
 * measureContent measures them all. onLayout puts back under the status bar at the left and
 * centres the title on back's row. It then stacks the three rows from 20dp below back, each
 * starting at the previous one's bottom.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.R

/**
 * The exam target screen (AimActivity): a title bar and one row per target value, each showing
 * the value picked (rightText).
 */
class AimView(context: Context) : CustomLayout(context, null, 0) {

    val back: ImageView = newImageView(context, R.mipmap.icon_nva_back).also { addView(it, dp(24), dp(24)) }

    val title: TextView = newTextView(context, "我的目标", 16f).apply {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(getColorCompat(R.color.text_black))
    }.also { addView(it, -2, -2) }

    val aim = row(SettingView.Item(context, "目标分数"))
    val examTime = row(SettingView.Item(context, "考试时间"))
    val lastResult = row(SettingView.Item(context, "上次成绩"))

    /**
     * Adds the row at full width and content height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT)
     * and returns it, so the property holds the added instance.
     */
    private fun row(item: SettingView.Item) = item.also { addView(it, -1, -2) }

    init {
        setBackgroundColor(getColorCompat(R.color.white))
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        back.layoutView2(dp(16), statusBarHeight + dp(10))
        title.layoutView2(title.centerHorizontally(), centerVertically(title, back))
        var y = back.bottom + dp(20)
        for (item in listOf(aim, examTime, lastResult)) {
            item.layoutView2(0, y)
            y = item.bottom
        }
    }
}
