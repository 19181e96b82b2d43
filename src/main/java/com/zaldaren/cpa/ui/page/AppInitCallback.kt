package com.zaldaren.cpa.ui.page

import com.umeng.commonsdk.listener.OnGetOaidListener
import com.zaldaren.cpa.App

/**
 * OAID asked for once the privacy terms are accepted: it becomes the app's device id and is sent
 * in the activation request. A null OAID keeps the previous device id and sends nothing.
 */
class AppInitCallback(private val activity: MainActivity) : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        // The callback may deliver null. In that case the stored device id and the activation
        // request are left untouched.
        if (oaid == null) return
        App.AppAccessor.getInstance().uniqueDeviceId = oaid
        // The device id is set before the UI-thread hop, so MainOaidCallback already sees the OAID
        // there.
        activity.runOnUiThread { MainOaidCallback(activity).invoke(oaid) }
    }
}
