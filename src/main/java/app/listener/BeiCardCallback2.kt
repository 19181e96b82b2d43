/*
 * Handles the HTTP result for the activity: a success sets keyPointEnabled and closes the activity
 * if it is already ready, and a failure is ignored.
 */
package app.listener

import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.ui.page.BeiCardActivity

class BeiCardCallback2(
    val activity: BeiCardActivity
) : MyHttpCallBack<Any> {
    override fun onFail(msg: String) {
    }
    override fun onSuccess(data: Any, msg: String) {
        activity.keyPointEnabled = true
        if (activity.isReady) {
            activity.finish()
        }
    }
}
