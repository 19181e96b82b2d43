/*
 * Shows membership status and handles activation. initView sets the service area and the monthly
 * card from the stored user info. When userInfoLiveData emits, the new user info is saved and the
 * dialog is closed. The same card text is then shown, so the screen updates after activation in
 * place.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.dialog.VIPDialog
import com.zaldaren.cpa.ui.view.VIPActivityView
import analysis.ui.ActivityClickListener as MultiClickListener
import app.dialog.DispatchClickListener
import app.listener.ActivityClickListener
import util.ViewBindings as KV
import app.viewmodel.VIPViewModel as VipViewModel

class VIPActivity : BaseActivity() {
    companion object { const val DEFAULT_VALUE = 0 }

    private val activityView: VIPActivityView by lazy { VIPActivityView(this) }
    val vipDialog: VIPDialog by lazy { VIPDialog(this) }
    val viewModel by viewModels<VipViewModel>()

    override fun initLister() {
        viewModel.userInfoLiveData.observe(this) {
            // The card text below reads the user info back through KV after this save rather than
            // from it.
            KV.saveUserInfo(it)
            ToastUtils.showShort("激活成功")
            vipDialog.dismiss()
            activityView.setServiceVisible(true)
            // For example, days of 30 gives text ending "到期，剩余30天".
            activityView.showMonthlyCard("${KV.getUserInfo().expireTime}到期，剩余${KV.getUserInfo().days}天")
        }
        vipDialog.dialogView.confirm.setOnClickListener(DispatchClickListener(this, 29))
        activityView.activation.setOnClickListener(ActivityClickListener(this, 0))
        activityView.back.setOnClickListener(MultiClickListener(this, 26))
    }

    override fun layoutView(): View {
        return activityView
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Non-members get the service area hidden and no card text set.
        if (KV.getUserInfo().isMember) {
            activityView.setServiceVisible(true)
            activityView.showMonthlyCard("${KV.getUserInfo().expireTime}到期，剩余${KV.getUserInfo().days}天")
        } else {
            activityView.setServiceVisible(false)
        }
    }
}
