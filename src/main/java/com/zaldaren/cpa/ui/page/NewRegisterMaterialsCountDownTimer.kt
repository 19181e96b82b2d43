/*
 * Counts down five minutes, once a second, and writes the time left as hh:mm:ss into the view's
 * timeText. Finishing does nothing.
 */
package com.zaldaren.cpa.ui.page

import android.os.CountDownTimer

import com.zaldaren.cpa.ui.custom.NewRegisterMaterialsView

import java.text.DecimalFormat

/**
 * 注册有礼新人礼
 */
class NewRegisterMaterialsCountDownTimer(private val view: NewRegisterMaterialsView): CountDownTimer(5 * 60 * 1000,1000) {

    override fun onTick(millisUntilFinished: Long) {

        val df = DecimalFormat("00")
        // For example, 125000 ms left gives s = 5 and m = 2, so the text reads 00:02:05.
        val s = (millisUntilFinished / 1000) % 60
        val m = (millisUntilFinished / 1000) / 60
        val m1 = m % 60

        val h=df.format(m/60)
        val  m2 =df.format(m1)
         val s2=df.format(s)
        view.timeText.text = "$h:$m2:$s2"
    }

    override fun onFinish() {

    }
}
