/*
 * Turns a chosen number into a "分" label on the activity's binding and submits it through
 * updateTarget. The activity's editType decides which field is shown and which request slot
 * carries the value.
 */
package com.zaldaren.cpa.ui.page

import com.zaldaren.cpa.network.req.UpdateTargetReq
import listener.ValueChangedListener

/**
 * 目标分数或上次成绩选定后的回调，更新显示文字并提交。
 */
class AimValueListener ( private val activity: AimActivity) : ValueChangedListener {
    override fun onValueChanged(newValue: Double) {
        // When editType is 1 the value fills the first UpdateTargetReq argument; any other
        // editType fills the third, so 85.0 shows as "85.0分" on lastResult.
        if (1 == activity.editType) {
            activity.binding.aim.rightText = newValue.toString() + "分"
            activity.updateTarget(UpdateTargetReq(newValue.toString(), null, null, null))
        } else {
            activity.binding.lastResult.rightText = newValue.toString() + "分"
            activity.updateTarget(UpdateTargetReq(null, null, newValue.toString(), null))
        }

    }
}
