/*
 * Saves a note for the adapter's selected question: it fills the shared save bean, sends it to the
 * view model, mirrors the note locally and refreshes that row.
 */
package analysis.ui

import app.ui.handlers.ItemIds
import app.viewmodel.QuestionViewModel
import com.zaldaren.cpa.network.resp.TQuestionNotes

class NoteSaveCallback(
    val adapter: SubjectiveNoteAdapter,
    val dialog: ItemIds
) : ItemIds.OnNoteSaveListener {
    override fun onSave(type: Int, content: String) {
        adapter.saveNoteBean.type = type.toString()
        adapter.saveNoteBean.content = content
        // Throws if selectedPosition is outside questions, for example 0 with an empty list.
        adapter.saveNoteBean.questionId = adapter.questions[adapter.selectedPosition].questionId.toString()
        (dialog.viewModel as? QuestionViewModel)?.saveNote(adapter.saveNoteBean)
        if (adapter.questions[adapter.selectedPosition].tQuestionNotes != null) {
            adapter.questions[adapter.selectedPosition].tQuestionNotes?.content = content
            adapter.questions[adapter.selectedPosition].tQuestionNotes?.type = type
        } else {
            adapter.questions[adapter.selectedPosition].tQuestionNotes = TQuestionNotes(content, type = type)
        }
        // Payload 0 takes the adapter's partial bind, which updates only the note text.
        adapter.notifyItemChanged(adapter.selectedPosition, 0)
    }
}
