/*
 * Handles the one-click login SDK result: it closes the auth screen, and on status 200 sends the
 * returned token data to onePass. The response of that request goes to codeLoginLiveData.
 */
package app.viewmodel

import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.zaldaren.cpa.bean.OnePassTokenBean
import org.json.JSONException
import org.json.JSONObject

/**
 * 一键登录监听
 */
class OnePassLoginListener(private val viewModel: LoginViewModel) :
    AbstractOneLoginListener() {
    @Throws(JSONException::class)
    override fun onResult(json: JSONObject) {
        try {
            // Every branch, else included, dismisses the auth activity; if errorCode is missing,
            // getString throws, the catch prints it and the screen is not dismissed here.
            when (json.getString("errorCode")) {
                "-20301" -> {
                    OneLoginHelper.with().dismissAuthActivity()
                }
                "-20302" -> {
                    OneLoginHelper.with().dismissAuthActivity()
                }
                "-20303" -> {
                    OneLoginHelper.with().dismissAuthActivity()
                }
                else -> {
                    OneLoginHelper.with().dismissAuthActivity()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Read outside the try, so a missing status throws JSONException out of onResult; any
        // status other than 200 sends no request.
        val status = json.getInt("status")
        if (status == 200) {
            val token = json.getString("token")
            val processId = json.getString("process_id")
            val authCode = json.getString("authcode")
            val vendor: String = ""
            val bean = OnePassTokenBean(token, processId, vendor, authCode, "")
            viewModel.launch(
                api = { viewModel.mService.onePass(bean) },
                liveData = viewModel.codeLoginLiveData,
                isShow = true
            )
        }
    }

}
