/*
 * Uploads an avatar file to storage, then records its address locally and on the server. invoke
 * fetches an auth value from mService and builds a date-based key. It passes both, with the file
 * path, to App.qiNiuService. Only the success callback saves the avatar URL and launches the
 * server update.
 */
package app.viewmodel

import com.zaldaren.cpa.App
import com.zaldaren.cpa.network.QiNiuService
import com.zaldaren.cpa.network.resp.UpdateUserReq

import java.io.File
import java.util.Date
import com.blankj.utilcode.util.TimeUtils
import util.ViewBindings

/**
 * Binder for use case uploadImage.
 *
 * @property viewModel target view model.
 * @property file java.io.File
 */
class AvatarUploadCoroutine(
    private val viewModel: UserModifyViewModel,
    private val file: File,
) {
    suspend operator fun invoke() {
        val auth = viewModel.mService.getAuth()

        val format = "yyyy/MM/dd"
        // The key is yyyy/MM/dd/<millis>.png, and the avatar URL below reuses it, so the two must
        // stay in step.
        val time = "${TimeUtils.date2String(Date(), format)}/${System.currentTimeMillis()}.png"
        // If App.qiNiuService is null, nothing is uploaded and no callback runs.
        App.qiNiuService?.upload(
            auth.data as String,
            time,
            file.path,
            object : QiNiuService.UploadCallBack {
                override fun onSuccess(localPath: String, fileName: String) {
                    val req = UpdateUserReq().apply {
                        avatar = "http://file.cdn.example/${time}"
                    }
                    val userInfo = ViewBindings.getUserInfo()
                    userInfo.avatar = req.avatar

                    ViewBindings.saveUserInfo(userInfo)
                    viewModel.launch(
                        { AppUpdateUserCoroutine(viewModel, req)() },
                        viewModel.userLiveData,
                        false
                    )
                }

                override fun onFail(error: String?) {

                }
            }
        )
    }
}
