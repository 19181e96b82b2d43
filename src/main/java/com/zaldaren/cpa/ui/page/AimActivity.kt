/*
 * Screen for the user's exam target rows. Picking an exam date formats it and sends only that
 * field. The last-result row sets editType to 2 and opens a score picker that reports to an
 * AimValueListener given this activity. Each change goes through updateTarget, which launches the
 * view model's update coroutine with its live data.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher2
import app.viewmodel.AnimViewModel
import app.viewmodel.animUpdateTargetCoroutine
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.ScorePickerPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.network.req.UpdateTargetReq
import com.zaldaren.cpa.ui.view.AimView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 我的目标：目标分数、考试时间、上次成绩；每项选定后即提交 app/user/updateTarget。
 */
class AimActivity : BaseVmActivity<AnimViewModel>() {

    /**
     * Created on first use; layoutView returns this same view.
     */
    val binding by lazy { AimView(this) }

    // 1 目标分数, 2 上次成绩: which row the score picker is filling in.
    var editType = 1

    /**
     * One picker per activity, created on first show, so later shows reuse the same popup
     * instance.
     */
    val scorePicker by lazy { ScorePickerPopup(this, AimValueListener(this)) }

    /**
     * A Lazy object rather than a delegate, so callers reach the popup through
     * timePickerPopup.value.
     */
    val timePickerPopup = lazy {
        TimePickerPopup(this).setTimePickerListener(TimePickerListener { date, _ ->
            val examTime = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
            // examTime is year-month-day with a four-digit year; the row shows the same string
            // that is sent.
            binding.examTime.rightText = examTime
            // Only examinationTime is filled; the other fields of the request are null.
            updateTarget(UpdateTargetReq(null, examTime, null, null))
        })
    }

    override fun layoutView(): View = binding

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initLister() {
        binding.back.setOnClickListener { finish() }
        binding.aim.setOnClickListener(ActivityClickListener(this, 5))
        binding.examTime.setOnClickListener(ClickDispatcher2(this, 10))
        binding.lastResult.setOnClickListener {
            // Set before showing, so the picker's result is read as the last result.
            editType = 2
            scorePicker.show()
        }
    }

    fun updateTarget(updateTargetBean: UpdateTargetReq) {
        mViewModel.launch({ mViewModel.animUpdateTargetCoroutine(updateTargetBean) }, mViewModel.lazyLiveData.value)
    }

    class DismissListener : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {
        }
    }
}
