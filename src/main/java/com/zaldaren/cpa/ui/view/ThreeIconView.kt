/*
 * Shows a fixed 155dp by 20dp row of three overlapping avatar images followed by a label with a
 * colored count. Each child adds itself to this layout when it is first read, so the init block
 * fixes child order. setIcon and setNumber fill the row, and onLayout places each child at a fixed
 * offset.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.data.CountFormatter

/**
 * Row of three avatar icons and a learner-count label.
 */

class ThreeIconView (context: Context) : CustomLayout(context) {

    val icon1 by lazy {
        ShapeableImageView(context)
            .apply { addView(this, 20.dp, 20.dp) }
    }

    val icon2 by lazy {
        ShapeableImageView(context)
            .apply { addView(this, 20.dp, 20.dp) }
    }

    val icon3 by lazy {
        ShapeableImageView(context)
            .apply { addView(this, 20.dp, 20.dp) }
    }
    val content by lazy {
        TextView(context)
            .apply { textSize = 12f; addView(this, -2, -2) }
    }

    init {
        // Creates the children in drawing order before the first measure.
        icon1; icon2; icon3; content
    }
    /**
     * The font tag colors only the formatted count, leaving the rest of the label in the default
     * text color.
     */
    fun setNumber(number: Double) {
        content.text = HtmlCompat.fromHtml(
            "已有 <font color='#00CCCF'>" + CountFormatter.formatCountString(number) + "</font> 人学习",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }


    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            155.dp,
            20.dp
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int){
        // The icons are 20dp wide and 15dp apart, so each one overlaps the one before it by 5dp,
        // and the third spans 30dp to 50dp.
        layoutView(icon1, 0, 0)
        layoutView(icon2,  15.dp, 0)
        layoutView(icon3, 30.dp, 0)
        // The label follows the icons, 5dp after the last one ends.
        layoutView(content, 55.dp, centerVerticallyInGroup(content, this))
    }

    /**
     * The list must hold at least three URLs, or a shorter list throws IndexOutOfBoundsException;
     * any entries after the third are ignored.
     */
    fun setIcon(list: List<String>) {
        Glide.with(this).load(list[0]).into(icon1)
        Glide.with(this).load(list[1]).into(icon2)
        Glide.with(this).load(list[2]).into(icon3)
    }
}
