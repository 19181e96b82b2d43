package task

import com.umeng.commonsdk.UMConfigure
import com.zaldaren.cpa.App
import util.AppUtils

/**
 * Started by [App.onCreate] on a worker thread once the user has accepted the privacy terms:
 * initialises the UMeng SDK (preInit already ran), as MainActivity does right after consent.
 */
class BackgroundInitTask(private val app: App) : Runnable {
    override fun run() {
        // The channel comes from the manifest meta-data, and is "" when none is set.
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", AppUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
