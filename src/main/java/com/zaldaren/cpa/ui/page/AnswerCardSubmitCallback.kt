/*
 * Handles the HTTP result of submitting the card. A failure only shows a toast. On success, the
 * returned questions are wrapped in an AnalysisResponseBean that is placed in AnalysisCache. Then
 * AnalysisActivity is opened, and both the question activity and the card screen are closed.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import app.data.ActivityStack
import app.data.AnalysisCache
import com.zaldaren.cpa.network.resp.Question
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.AnalysisResponseBean

class AnswerCardSubmitCallback(private val activity: AnswerCardActivity) : MyHttpCallBack<ArrayList<Question>> {
    override fun onFail(errorMsg: String) {
        activity?.showToast("出错了")
    }

    override fun onSuccess(data: ArrayList<Question>, msg: String) {
        // Only the question list carries content; every other constructor argument is zero, an
        // empty string or an empty list.
        val analysisResponseBean = AnalysisResponseBean(
            0, 0.0, 0, 0, 0, 0L, 0.0, 0, 0, 0, 0.0, 0, data, 0, 0, 0,
            0, 0.0, 0, "", 0, 0, 0, ArrayList()
        )
        analysisResponseBean.allFlag = "1"
        // Stored under "mAnalysisResponseBean" before the start call, so the entry is already in
        // the cache when the next screen is opened.
        AnalysisCache.getInstance().dataMap["mAnalysisResponseBean"] = analysisResponseBean
        val intent = Intent(activity!!.mContext, AnalysisActivity::class.java)
        activity?.startActivity(intent)
        ActivityStack.getInstance().finishQuestionActivity()
        activity?.finish()
    }

}
