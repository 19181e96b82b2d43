/*
 * Lays out a fixed-height note editor. It has a horizontal group of three priority radio buttons,
 * delete and camera icons on the right, a 1dp divider, and a scroll area holding the note EditText
 * above a vertical column for images. onMeasure fixes the panel at 375×478dp and then re-measures
 * the scroll area at exactly 396dp, and onLayout stacks the group, the divider and the scroll area
 * from top to bottom. onTouchEvent checks each touch's raw screen position against each radio
 * button's on-screen rectangle through isTouchInside and clicks every button it falls on, then
 * passes the event to the default View handling.
 */
package com.zaldaren.cpa.ui.custom

import listeners.TouchConsumer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import com.zaldaren.cpa.ui.view.newImageView
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView

import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout

class NoteBottomSheetDialogView(context: Context) : CustomLayout(context, null, 0) {

    companion object {

        /**
         * Holds the same value as LinearLayout.HORIZONTAL, which is 0, and is assigned to the
         * RadioGroup's orientation below.
         */
        const val ORIENTATION_HORIZONTAL = 0

        /**
         * 判断按下是否在按钮上
         */
        fun isTouchInside(button: RadioButton?, event: MotionEvent): Boolean {
            if (button == null) return true

            val location = IntArray(2) // 存储控件在屏幕上的坐标
            button.getLocationOnScreen(location) // 获取View在屏幕位置

            // The button's rectangle and the event both use screen coordinates, so the test works
            // however deeply the button is nested. For example, a button at screen (100, 200)
            // sized 192×72px gives the rectangle 100..292 by 200..272, and a touch at (150, 210)
            // is inside it.
            val left: Float = location[0].toFloat()
            val top: Float = location[1].toFloat()
            val right: Float = (location[0] + button.width).toFloat()
            val bottom: Float = (location[1] + button.height).toFloat()

            // 四个边
            val touchRect = RectF(left, top, right, bottom)

            // RectF.contains counts the left and top edges as inside and the right and bottom
            // edges as outside, so a touch exactly at x = 292 in that example misses. A zero-width
            // or zero-height button never matches.
            return touchRect.contains(event.rawX, event.rawY)
        }
    }

    val radioGroup: RadioGroup = RadioGroup(context).apply {

        orientation = ORIENTATION_HORIZONTAL

    }.also { addView(it, -2, -2) }

    val radioButtonRed: RadioButton = RadioButton(context).apply {

        text = "⬤ 重要"

        setBackgroundResource(R.drawable.radio_button_check_red)

        setTextColor(getColorStateListCompat(R.drawable.radio_button_text_color_check_red))

        gravity = Gravity.CENTER

        // Removing the button drawable hides the standard radio circle. The checked state then
        // shows only through the background drawable and the text's colour state list.
        buttonDrawable = null

        textSize = 12F

    }.also {

        // The 13dp top and bottom margins pad the 24dp-high button inside the group, and the 5dp
        // right margin separates it from the next button. The same params are repeated for all
        // three buttons.
        radioGroup.addView(it, CustomLayout.LayoutParams(dp(64), dp(24)).apply {

            setMargins(0, dp(13), dp(5), dp(13))

        })

    }

    val radioButtonYellow: RadioButton = RadioButton(context).apply {

        text = "⬤ 次要"

        setBackgroundResource(R.drawable.radio_button_check_yellow)

        setTextColor(getColorStateListCompat(R.drawable.radio_button_text_color_check_yellow))

        gravity = Gravity.CENTER

        buttonDrawable = null

        textSize = 12F

    }.also {

        radioGroup.addView(it, CustomLayout.LayoutParams(dp(64), dp(24)).apply {

            setMargins(0, dp(13), dp(5), dp(13))

        })

    }

    val radioButtonBlue: RadioButton = RadioButton(context).apply {

        text = "⬤ 一般"

        setBackgroundResource(R.drawable.radio_button_check_blue)

        setTextColor(getColorStateListCompat(R.drawable.radio_button_text_color_check_blue))

        gravity = Gravity.CENTER

        buttonDrawable = null

        textSize = 12F

    }.also {

        radioGroup.addView(it, CustomLayout.LayoutParams(dp(64), dp(24)).apply {

            setMargins(0, dp(13), dp(5), dp(13))

        })

    }

    val delete: ImageView = newImageView(context, R.mipmap.icon_note_delete)
        .also { addView(it, dp(20), dp(20)) }

    val camera: ImageView = newImageView(context, R.drawable.icon_xiangji)
        .also { addView(it, dp(20), dp(20)) }

    val line: View = View(context).apply {

        setBackgroundColor(getColorCompat(R.color.white))

    }.also { addView(it, dp(343), dp(1)) }

    /**
     * These params ask for 300dp plus 96dp, which is 396dp, and onMeasure enforces the same height
     * with an EXACTLY spec.
     */
    @SuppressLint("ClickableViewAccessibility")
    val scrollInput: ScrollView = ScrollView(context).apply {

        setOnTouchListener(TouchConsumer())

    }.also { addView(it, CustomLayout.LayoutParams(-1, dp(300) + dp(96))) }

    val linearLayout: LinearLayout = LinearLayout(context).apply {

        orientation = LinearLayout.VERTICAL

    }.also { scrollInput.addView(it, CustomLayout.LayoutParams(-1, -2)) }

    val input: EditText = EditText(context).apply {

        hint = "在此处添加你的笔记…"

        textSize = 14F

        gravity = Gravity.TOP

        background = null

        overScrollMode = View.OVER_SCROLL_ALWAYS

        setTextColor(getColorCompat(R.color.black))

        // ScrollingMovementMethod lets the EditText scroll its own text, while the enclosing
        // ScrollView also scrolls the whole column.
        movementMethod = ScrollingMovementMethod()

    }.also {

        // 343dp plus 16dp margins on each side adds up to the 375dp panel width.
        linearLayout.addView(it, CustomLayout.LayoutParams(dp(343), -2).apply {

            setMargins(dp(16), 0, dp(16), 0)

        })

    }

    val imageLayout: LinearLayout = LinearLayout(context).apply {

        orientation = LinearLayout.VERTICAL

        // The 300dp bottom padding leaves empty space under the images, which makes the scroll
        // range 300dp longer than the note and images themselves.
        setPadding(0, 0, 0, dp(300))

    }.also { linearLayout.addView(it, CustomLayout.LayoutParams(-1, -2)) }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        measureAllChildren()

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        radioGroup.layout(dp(16), 0)

        delete.layout(dp(16), dp(15), alignRight = true)

        // The camera shares delete's top, which is 15dp down, and starts 36dp left of delete's
        // left edge. With 20dp icons this leaves a 16dp gap between them.
        camera.layout(delete.left - dp(36), delete.top)

        // The divider is placed right at radioGroup.bottom, so its position follows the group's
        // height, including the buttons' vertical margins.
        line.layout(line.centerHorizontally(this), radioGroup.bottom)

        // The scroll area starts directly under the 1dp divider. Its 396dp height comes from the
        // re-measure in onMeasure.
        scrollInput.layout(scrollInput.centerHorizontally(this), line.bottom)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The 478dp height is 178dp plus the extra 300dp, and it overwrites whatever
        // super.onMeasure set.
        setMeasuredDimension(dp(375), dp(178) + dp(300))

        // This runs after super.onMeasure, so the EXACTLY 396dp height replaces whatever the
        // earlier child measuring gave the scroll area. The width spec passed is the parent's, not
        // the 375dp set above.
        scrollInput.measure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(dp(96) + dp(300), MeasureSpec.EXACTLY))

    }


    /**
     * Every action that reaches here, down, move and up alike, clicks each radio button whose
     * screen rectangle holds the touch. Clicking an already checked RadioButton keeps it checked,
     * so repeated clicks from one gesture do not uncheck it. The return value is whatever the
     * default View handling gives.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (isTouchInside(radioButtonRed, event)) {
            radioButtonRed.performClick()
        }

        if (isTouchInside(radioButtonYellow, event)) {
            radioButtonYellow.performClick()
        }

        if (isTouchInside(radioButtonBlue, event)) {
            radioButtonBlue.performClick()
        }

        return super.onTouchEvent(event)
    }
}
