/*
 * Handles the network reply for the card page: success marks the page ready and closes it when
 * key-point mode is on, and failure is ignored.
 */
package app.listener

import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.ui.page.BeiCardActivity

class BeiCardCallback(
    private val activity: BeiCardActivity
) : MyHttpCallBack<Any> {
    override fun onSuccess(data: Any, msg: String) {
        with(activity) {
            isReady = true
            if (keyPointEnabled) {
                finish()
            }
        }
    }

    override fun onFail(msg: String) = Unit
}
