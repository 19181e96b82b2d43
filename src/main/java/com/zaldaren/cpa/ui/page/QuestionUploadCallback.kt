/*
 * Handles the result of one image upload to QiNiuService while a question is being asked. All
 * callbacks for one question share the images list and counter, so their successes collect into
 * one list. When the last expected upload succeeds, the question is built from
 * activity.mAskQuestionDto, the images and type, and sent through the activity's view model.
 */
package com.zaldaren.cpa.ui.page

import app.viewmodel.AnswerQuestionAddCoroutine
import com.zaldaren.cpa.network.QiNiuService
import com.zaldaren.cpa.network.req.Image
import com.zaldaren.cpa.network.req.QuestionAddReq
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class QuestionUploadCallback(
    private val images: ArrayList<Image>,
    private val path: String,
    private val counter: Ref.IntRef,
    private val activity: AskQuestionActivity,
    private val type: String
) : QiNiuService.UploadCallBack {
    override fun onSuccess(localPath: String, fileName: String) {
        // The stored URL is a fixed prefix plus the path given at construction; the upload's
        // localPath and fileName are not used.
        val image = Image("http://cdn.example/" + path)

        images.add(image)

        // 判断是否上传完毕
        if (counter.element == activity.selectedImages.size - 1) {
            // 上传问题
            val t = activity.mViewModel
            // The counter is checked before it is incremented. With 3 selected images the
            // successes see 0, 1 and 2, and only the one that sees 2 (size minus 1) sends. The
            // images list holds them in completion order.
            val answerQuestionAddReq = QuestionAddReq(
                images,
                activity.mAskQuestionDto.label,
                type,
                activity.mAskQuestionDto.sourceContent,
                activity.mAskQuestionDto.sourceId,
                activity.mAskQuestionDto.subjectId,
                activity.mAskQuestionDto.tag,
                activity.mAskQuestionDto.title
            )

            t.launch(
                AnswerQuestionAddCoroutine(
                    t,
                    answerQuestionAddReq,
                    null
                ),
                t.dataLiveData
            )
        }

        counter.element++
    }



    /**
     * A failure clears loading and shows the message. It does not advance the counter, so the
     * question is not sent without the failed image.
     */
    override fun onFail(message: String) {
        activity.mViewModel.loadingStatus.value = false
        activity.showToast(message)
    }

}
