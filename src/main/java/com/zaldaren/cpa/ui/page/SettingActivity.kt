/*
 * Shows and edits user settings. initView fills in the cache size, shows the sign-out row only for
 * a user with an id, and reads the personalized-service switch. initLister writes the switch back
 * to the MMKV store "base" under "switch" as "1" or "0". It also builds three confirmation
 * dialogs, for clearing the cache, destroying the user and signing out. The view model's two
 * live-data results are both passed to LogoutObserver with 1.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.LogoutObserver
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.view.SettingView
import com.tencent.mmkv.MMKV
import util.ViewBindings.getUserInfo as userInfo
import app.viewmodel.SettingViewModel

class SettingActivity() : BaseVmActivity<SettingViewModel>() {
    companion object { const val UNSET_FLAG = 0 }

    val settingView by lazy { SettingView(this)}

    override fun layoutView(): View {
        return settingView
    }

    override fun initView(savedInstanceState: Bundle?) {
        //clearCache
        settingView.clearCache.rightText = getCacheSize(this)

        //userInfo
        val userInfo = userInfo()
        // TextUtils.isEmpty also counts null as empty, so a missing user id hides sign-out.
        settingView.signOut.visibility = if (TextUtils.isEmpty(userInfo.userId).not()) View.VISIBLE else View.GONE
        settingView.messageNotification.visibility = View.GONE

        //personalizedService
        val switch = MMKV.mmkvWithID("base").decodeString("switch")
        // Comparing in this order means a missing key, where decode returns null, leaves the
        // switch off.
        settingView.personalizedService.switch.isChecked = "1" == switch
    }

    /**
     * Each dialog is created once here and shown again on every click.
     */
    override fun initLister() {
        settingView.back.setOnClickListener { finish() }

        //personalizedService
        settingView.personalizedService.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.mmkvWithID("base").encode("switch", if (isChecked) "1" else "0")
        }

        //clearCache
        val clearDialog = BaseDialog(this)
        clearDialog.dialogView.apply {
            title.text = "是否清理缓存"
            content.text = "请确认是否清理缓存，一旦清理无法恢复"
            // Deletes the internal cache and, if present, the external cache, which can be null.
            // It then sets the label to "0.00KB" without measuring the cache again.
            confirm.setOnClickListener { cacheDir.deleteRecursively(); externalCacheDir?.deleteRecursively(); settingView.clearCache.rightText = "0.00KB"; clearDialog.dismiss() }
        }
        settingView.clearCache.setOnClickListener { clearDialog.show() }

        //destroy user dialog
        val logoutDialog = BaseDialog(this)
        // The destroy-user dialog deletes the account (logout). Its title and content are not
        // set here.
        logoutDialog.dialogView.confirm.setOnClickListener { mViewModel.logout(); logoutDialog.dismiss() }

        // Unlike the other dialogs, this one shows whatever default title and content BaseDialog
        // has.
        settingView.destroyUser.setOnClickListener { logoutDialog.show() }

        //logout dialog
        val signOutDialog = BaseDialog(this)
        signOutDialog.dialogView.apply {
            title.text = getString(R.string.hintstr)
            content.text = getString(R.string.whether_to_logout)
            confirm.setOnClickListener { mViewModel.signOut(); signOutDialog.dismiss() }
        }

        settingView.signOut.setOnClickListener { signOutDialog.show() }


        // Account deletion and sign-out report on separate live data, but both go through the same
        // observer setup.
        mViewModel.anyLiveData.observe(this, LogoutObserver(this, 1))

        mViewModel.unitLiveData.observe(this, LogoutObserver(this, 1))

        settingView.treed.setOnClickListener {  }
        settingView.geInfo.setOnClickListener {  }
        settingView.privacyUser.setOnClickListener {  }
        settingView.userAgreement.setOnClickListener {  }
    }




}
