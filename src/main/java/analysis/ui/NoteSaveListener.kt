/*
 * Fills the adapter's shared saveNote from the dialog's tag and text plus the selected item's
 * fields. It sends the note to the dialog's QuestionViewModel when the view model is one. It then
 * updates that item locally and rebinds only its row.
 */
package analysis.ui

import app.ui.handlers.ItemIds
import app.viewmodel.QuestionViewModel

class NoteSaveListener(private val owner: AnalysisAdapter, private val dialog: ItemIds) : ItemIds.OnNoteSaveListener {
    override fun onSave(tag: Int, editNote: String) {
        owner.saveNote.type = tag.toString()
        owner.saveNote.content = editNote
        val bean = owner.items[owner.selectedPosition]
        owner.saveNote.subjectId = bean.subjectId
        owner.saveNote.questionId =  bean.sourceId.toString()
        owner.saveNote.tag = bean.tag.toString()
        owner.saveNote.title = bean.keyPoint
        owner.saveNote.questionContent = bean.content
        owner.saveNote.titleId = bean.chapterId
        (dialog.viewModel as? QuestionViewModel)?.saveNote(owner.saveNote)
        owner.items[owner.selectedPosition].note = editNote
        owner.items[owner.selectedPosition].notImportance = tag
        // Payload 0 makes this a partial rebind of the selected row.
        owner.notifyItemChanged(owner.selectedPosition, 0)
    }
}
