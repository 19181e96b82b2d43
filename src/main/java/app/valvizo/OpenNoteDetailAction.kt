/*
 * Click handler that starts NoteDetailActivity from the given activity and fills its extras from
 * the view model and the FxBean.
 */
package app.valvizo

import android.app.Activity
import android.content.Intent

import com.zaldaren.cpa.bean.FxBean
import com.zaldaren.cpa.ui.page.NoteDetailActivity

import app.viewmodel.AIZhuJuanViewModel as AiZhuJuanViewModel

class OpenNoteDetailAction(
    private val activity: Activity,
    private val subject: AiZhuJuanViewModel,
    private val fxBean: FxBean,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, NoteDetailActivity::class.java)
        intent.putExtra("subjectId", subject.pageSize)
        // questionId and tag go through toString and mk is a literal, so all three travel as
        // String extras.
        intent.putExtra("questionId", fxBean.questionId.toString())
        intent.putExtra("tag", subject.totalPages.toString())
        intent.putExtra("mk", "1")
        activity.startActivity(intent)
    }
}
