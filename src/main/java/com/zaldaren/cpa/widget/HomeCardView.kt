/*
 * A fixed 166 by 70 dp card with an icon on the left and, beside it, a bold title above a smaller
 * gray description. The three children are built and added in init and measured by
 * measureChildren. onLayout then places them relative to one another, so the title must be
 * positioned before describe reads its left and bottom. onMeasure discards what the superclass
 * computed and always reports the fixed card size.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.ui.view.newTextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class HomeCardView(context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs, 0) {
    val icon: ImageView
    val title: TextView
    val describe: TextView

    init {
        setBackgroundResource(R.drawable.bg_shape_home_zhinan)
        icon = ImageView(context).apply {
            setImageResource(R.mipmap.icon_home_guide)
            addView(this, dp(34), dp(34))
        }
        title = newTextView(context, "考试流程", 14f).apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }
        describe = newTextView(context, "备考计划建议", 12f).apply {
            setTextColor(getColorCompat(R.color.text_gray))
            addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        icon.layoutView(dp(16), centerVerticallyInGroup(icon), false)
        // The title starts 12 dp past the icon's right edge, which is why the icon is laid out
        // first.
        title.layoutView(icon.right + dp(12), dp(19), false);
        describe.layoutView(title.left, title.bottom + dp(4), false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces whatever super.onMeasure set, so the parent's specs never change the
        // card's size.
        setMeasuredDimension(dp(166), dp(70))
    }
}
