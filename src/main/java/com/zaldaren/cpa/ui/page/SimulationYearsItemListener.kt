/*
 * Opens QuestionActivity for the chapter and subject of a clicked exam entry.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent

import analysis.ui.ErrorBookHost
import app.data.AppConstants as Constants
import com.zaldaren.cpa.bean.ExamListBean

class SimulationYearsItemListener(
    private val activity: SimulationYearsActivity,
    private val adapter: ErrorBookHost,
) : ErrorBookHost.OnDetailClickListener {

    override fun onDetailClick(bean: ExamListBean) {
        val context = adapter.context
        activity.startActivity(Intent(context, QuestionActivity::class.java).apply {
            putExtra("chapterId", bean.chapterId)
            putExtra("subjectId", bean.subjectId)
            // Subjects listed in the constants subjectMap always get tag 8. Other subjects take
            // the activity's parentTag.
            val tag: Int = if (bean.subjectId in Constants.subjectMap) 8 else activity.parentTag
            putExtra("tag", tag)
            // Key points are shown unless parentTag is 3, 4 or 8. This check uses parentTag, not
            // the tag chosen above.
            putExtra("showKeyPoint", activity.parentTag != 3 && activity.parentTag != 4 && activity.parentTag != 8)
        })
    }
}
