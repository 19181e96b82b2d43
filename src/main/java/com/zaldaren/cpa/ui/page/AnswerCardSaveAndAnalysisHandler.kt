/*
 * Handles a committed card by opening AnswerAnalysisActivity with only the card id, then closing
 * the question activity through ActivityStack. The tag becomes 2 only when analysis is true;
 * otherwise the body's incoming tag is kept. The tag is then used to delete the saved record,
 * write the "file_" marker and post to "refreshFlag" before the card screen finishes.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import app.data.ActivityStack
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.utils.DataBus

class AnswerCardSaveAndAnalysisHandler(private val activity: AnswerCardActivity,
                                       private val analysis: Boolean,
                                       private val body: SaveRequestBody) : Function1<Int, Unit> {
    override fun invoke(cardId: Int) {
        val intent = Intent(activity, AnswerAnalysisActivity::class.java)
        intent.putExtra("cardId", cardId)
        activity?.startActivity(intent)
        ActivityStack.getInstance().finishQuestionActivity()
        // When analysis is false, the keys and the posted refresh value use whatever tag the body
        // already carried.
        if (analysis) {
            body.tag = 2
        }
        val fileName = activity.questionRecordCache?.get("", "save_file_name_" + body.subjectId + "_" + body.tag + "_" + body.chapterId) as String
        // 清除已保存的记录，并重新写入标记
        activity.questionRecordCache?.remove(fileName)
        // The key repeats the one read above, so the pointer entry goes after the record it named.
        activity.questionRecordCache?.remove("save_file_name_" + body.subjectId + "_" + body.tag + "_" + body.chapterId)
        activity.questionRecordCache?.put("file_" + body.subjectId + "_" + body.tag + "_" + body.chapterId, "1")
        // Posts the same tag that was used to build the keys above.
        DataBus.getOrCreate<Int>("refreshFlag").setStickyValue(body.tag)
        activity.finish()
    }
}
