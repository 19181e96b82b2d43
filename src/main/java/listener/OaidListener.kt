package listener

import com.blankj.utilcode.util.DeviceUtils
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.zaldaren.cpa.App

/**
 * Receives the OAID asked for by [App.getUniqueDeviceId2]: caches it as the app's device id and
 * hands it on. Without an OAID the device id from DeviceUtils is used instead.
 */
class OaidListener(private val app: App, private val callback: (String) -> Unit) : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        // Both a null and an empty OAID fall back to the device id.
        app.uniqueDeviceId = if (oaid.isNullOrEmpty()) DeviceUtils.getUniqueDeviceId() else oaid
        // The callback gets the stored value, so it always matches app.uniqueDeviceId.
        callback(app.uniqueDeviceId)
    }
}
