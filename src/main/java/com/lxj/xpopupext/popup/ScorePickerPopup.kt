/*
 * Bottom popup that lets the user pick a score with four 0–9 wheels and returns it as a Double.
 * initPopupContent builds a bar of cancel, running total and confirm above the wheels. Each wheel
 * passes its selected index to a select listener that is given this popup, and the four digit
 * fields feed getItemAllDouble. getItemAllDouble both computes the total and writes it into the
 * bar, so initPopupContent must have created totalText first. Confirm sends the total to the
 * listener and closes; cancel closes without sending.
 */
package com.lxj.xpopupext.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import app.ui.picker.FirstScoreSelectListener
import app.ui.picker.FourthScoreSelectListener
import app.ui.picker.SecondScoreSelectListener
import app.ui.picker.ThirdScoreSelectListener
import com.lxj.xpopup.core.BottomPopupView
import listener.OnIndexSelectListener
import listener.ValueChangedListener

/**
 * The app's own score picker (kept in XPopupExt's package): four digit wheels — hundreds, tens,
 * ones and tenths — and the total they make; confirm hands the total to [listener] and closes.
 */
class ScorePickerPopup(context: Context, private val listener: ValueChangedListener) : BottomPopupView(context) {
    /**
     * The ten labels 0 to 9; a wheel's index equals the digit it shows.
     */
    @JvmField val digits: List<String> = (0..9).map { it.toString() }
    @JvmField var hundreds = 0.0
    @JvmField var tens = 0.0
    @JvmField var ones = 0.0
    @JvmField var tenths = 0.0
    private lateinit var totalText: TextView

    /** The score the wheels show, e.g. 0, 6, 5, 5 gives 65.5; also shown above the wheels. */
    fun getItemAllDouble(): Double {
        // Scaling by ten before the final division keeps the tenths wheel as the decimal digit: 1,
        // 2, 0, 5 gives (1000 + 200 + 0 + 5) / 10 = 120.5, and the largest pick 9, 9, 9, 9 gives
        // 999.9.
        val total = (hundreds * 1000 + tens * 100 + ones * 10 + tenths) / 10
        totalText.text = "${total}分"
        return total
    }

    override fun initPopupContent() {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val cancel = Button(context).apply { setText(android.R.string.cancel) }
        totalText = TextView(context).apply { gravity = Gravity.CENTER; textSize = 16f }
        val confirm = Button(context).apply { setText(android.R.string.ok) }
        bar.addView(cancel)
        bar.addView(totalText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(confirm)
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
        // The order of this list is the left-to-right order of the wheels.
        for (select in listOf(FirstScoreSelectListener(this), SecondScoreSelectListener(this), ThirdScoreSelectListener(this), FourthScoreSelectListener(this))) {
            wheels.addView(wheel(select))
        }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        cancel.setOnClickListener { dismiss() }
        confirm.setOnClickListener {
            // The total is computed from the digit fields at the moment of the tap, so it reflects
            // whatever the wheels last reported.
            listener.onValueChanged(getItemAllDouble())
            dismiss()
        }
        (popupContentView as ViewGroup).addView(root)
        // Writes the starting total into the bar before any wheel moves; with all fields at 0 it
        // reads 0.0分.
        getItemAllDouble()
    }

    private fun wheel(select: OnIndexSelectListener) = NumberPicker(context).apply {
        minValue = 0
        // maxValue 9 gives a range of ten values, matching the ten displayed labels, which
        // NumberPicker needs to cover minValue to maxValue.
        maxValue = digits.size - 1
        displayedValues = digits.toTypedArray()
        // Only the new value is forwarded; the picker and the old value are ignored.
        setOnValueChangedListener { _, _, index -> select.onIndexSelected(index) }
    }
}
