/*
 * Runs once the upload token request returns, using data as the token. When images are selected,
 * each one is uploaded through App.qiNiuService under a date-based name. Each upload gets its own
 * QuestionUploadCallback, which shares the req list and one IntRef with the others. With no
 * images, the question add request is launched at once with an empty image list and the DTO
 * fields. Its result goes to the view model's dataLiveData. A failure only clears loadingStatus.
 */
package com.zaldaren.cpa.ui.page

import app.viewmodel.AnswerQuestionAddCoroutine
import app.viewmodel.AskQuestionViewModel as StatusViewModel2
import com.zaldaren.cpa.App
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.req.Image
import com.zaldaren.cpa.network.req.QuestionAddReq
import app.util.DateFormatUtils
import java.util.Date

class AskQuestionUploadCallback(private val activity: AskQuestionActivity,private val content:String) : MyHttpCallBack<String> {

    override fun onFail(errorMsg: String) {
        (activity.mViewModel as StatusViewModel2).loadingStatus.value = false
    }

    override fun onSuccess(data: String, msg: String) {
        val token = data
        val req = arrayListOf<Image>()
        // One mutable Int holder passed to every per-image callback, so all uploads see the same
        // value.
        val uploadRef = kotlin.jvm.internal.Ref.IntRef()
        if (activity.selectedImages.size > 0) {
            activity.selectedImages.forEachIndexed { index, image ->
                // Names are date path plus current millis and the image's index, so uploads in the
                // same millisecond still get distinct names.
                val fileName = "${DateFormatUtils.format(Date(),"yyyy/MM/dd")}/${System.currentTimeMillis()}_$index.png"
                // In this branch no add request is sent from this method; each upload callback
                // receives the req list, the file name, the activity and the content.
                App.qiNiuService!!.upload(token,fileName,image.path,QuestionUploadCallback(req, fileName, uploadRef, activity, content))
            }
        } else {
            val viewModel = activity.mViewModel as StatusViewModel2
            // Here req is still empty, so the request carries no images.
            viewModel.launch(AnswerQuestionAddCoroutine(
                viewModel,
                QuestionAddReq(
                    req,
                    activity.mAskQuestionDto.label,
                    content,
                    activity.mAskQuestionDto.sourceContent,
                    activity.mAskQuestionDto.sourceId,
                    activity.mAskQuestionDto.subjectId,
                    activity.mAskQuestionDto.tag,
                    activity.mAskQuestionDto.title), null), viewModel.dataLiveData)
        }
    }

}
