/*
 * Handles a committed card by opening AnswerAnalysisActivity with the card id and "pasRecd" set to
 * true. It then closes the question activity through ActivityStack and forces body.tag to 10. Next
 * it deletes the saved record for that subject, tag and chapter, and writes a "file_" marker.
 * Finally it posts the tag on "refreshFlag" and finishes the card screen.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import app.data.ActivityStack
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.utils.DataBus

class AnswerCardRecordHandler(private val activity: AnswerCardActivity,private val body: SaveRequestBody) : Function1<Int, Unit> {
    override fun invoke(cardId: Int) {
        val intent1 = Intent(activity, AnswerAnalysisActivity::class.java)
        intent1.putExtra("cardId", cardId)
        intent1.putExtra("pasRecd", true)
        activity?.startActivity(intent1)
        ActivityStack.getInstance().finishQuestionActivity()
        // The tag is set before any key is built, so every key uses 10. For example, subject 3 and
        // chapter 7 give "save_file_name_3_10_7".
        body.tag = 10
        val fileName = activity.questionRecordCache?.get("", "save_file_name_" + body.subjectId + "_" + body.tag + "_" + body.chapterId) as String
        // 清除已保存的记录，并重新写入标记
        activity.questionRecordCache?.remove(fileName)
        activity.questionRecordCache?.remove("save_file_name_" + body.subjectId + "_" + body.tag + "_" + body.chapterId)
        activity.questionRecordCache?.put("file_" + body.subjectId + "_" + body.tag + "_" + body.chapterId, "1")
        DataBus.getOrCreate<Int>("refreshFlag").setStickyValue(body.tag)
        activity.finish()
    }
}
