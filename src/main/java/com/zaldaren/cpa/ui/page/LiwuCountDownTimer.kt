/*
 * Counts down ten minutes in one-second ticks and writes the remaining time as hh:mm:ss into the
 * activity's materials view. Finishing does nothing.
 */
package com.zaldaren.cpa.ui.page

import android.os.CountDownTimer

import java.text.DecimalFormat

/**
 * 礼物倒计时
 */
class LiwuCountDownTimer(private val activity: LiwuActivity): CountDownTimer(10 * 60 * 1000,1000) {

    override fun onTick(millisUntilFinished: Long) {

        val df = DecimalFormat("00")
        val s = (millisUntilFinished / 1000) % 60
        val m = (millisUntilFinished / 1000) / 60
        val m1 = m % 60

        val h=df.format(m/60)
        val  m2 =df.format(m1)
         val s2=df.format(s)
        activity.materialsView.timeText.text = "$h:$m2:$s2"
    }

    override fun onFinish() {

    }
}
