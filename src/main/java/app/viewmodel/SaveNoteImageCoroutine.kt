/*
 * Uploads a note image through App.qiNiuService, then saves its public URL against the note. An
 * auth token is fetched first, and the upload callback starts the save in the view model's scope.
 */
package app.viewmodel

import app.util.DateFormatUtils
import com.zaldaren.cpa.App
import com.zaldaren.cpa.network.QiNiuService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Date

suspend fun SaveNoteImageCoroutine(viewModel: QuestionViewModel, file: File, id: String) {
    // A failed token fetch ends the call silently, with no upload.
    val mToken = try { viewModel.mService.getAuth() } catch (e: Exception) { return }
    val key =
        DateFormatUtils.format(Date(), "yyyy/MM/dd") + "/" + System.currentTimeMillis() + ".png"
    // When App.qiNiuService is null, nothing is uploaded.
    App.qiNiuService?.upload(mToken.data as String, key, file.path, object : QiNiuService.UploadCallBack {
        override fun onSuccess(localPath: String, fileName: String) {
            val request = """{"noteId":$id,"imgUrl":"http://img.quiz-app.example/$fileName"}"""
                .toRequestBody("application/json".toMediaType())
            // The callback is not a coroutine, so the save is launched in viewModelScope. Its
            // errors are swallowed, as are upload failures.
            viewModel.viewModelScope.launch {
                try {
                    SaveImageCoroutine(viewModel, request)()
                } catch (e: Exception) {
                }
            }
        }

        override fun onFail(error: String?) {}

    })
}
