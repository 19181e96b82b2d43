/*
 * Counts down ten minutes, once a second, and writes the time left as hh:mm:ss into the view's
 * timeText. Finishing does nothing.
 */
package com.zaldaren.cpa.ui.page

import android.os.CountDownTimer

import com.zaldaren.cpa.ui.view.RegisterMaterialsView

import java.text.DecimalFormat

/**
 * 新人礼
 */
class RegisterMaterialsCountDownTimer(private val view: RegisterMaterialsView): CountDownTimer(10 * 60 * 1000,1000) {

    override fun onTick(millisUntilFinished: Long) {

        val df = DecimalFormat("00")
        val s = (millisUntilFinished / 1000) % 60
        val m = (millisUntilFinished / 1000) / 60
        val m1 = m % 60

        // Hours come from whole minutes. For example, 599000 ms left gives m = 9 and m/60 = 0, so
        // the text reads 00:09:59.
        val h=df.format(m/60)
        val  m2 =df.format(m1)
         val s2=df.format(s)
        view.timeText.text = "$h:$m2:$s2"
    }

    override fun onFinish() {

    }
}
