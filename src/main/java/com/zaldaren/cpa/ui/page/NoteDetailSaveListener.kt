/*
 * Handles a note save from the note editor. It stores the type and text on the activity's
 * saveNote, saves it through the editor's view model and shows the new text at once. It then
 * launches NoteImageContinuation with the editor's noteId in the detail view model's scope.
 */
package com.zaldaren.cpa.ui.page

import androidx.lifecycle.viewModelScope
import app.ui.handlers.ItemIds
import app.viewmodel.NoteImageContinuation
import app.viewmodel.QuestionViewModel
import kotlinx.coroutines.launch

class NoteDetailSaveListener(
    private val activity: NoteDetailActivity,
    private val noteEditor: ItemIds,
) : ItemIds.OnNoteSaveListener {

    override fun onSave(type: Int, note: String) {
        activity.saveNote.type = type.toString()
        activity.saveNote.content = note
        val viewModel = noteEditor.viewModel
        viewModel.saveNote(activity.saveNote)
        activity.noteDetailView.note.text = note
        val viewModel1 = activity.noteDetailViewModel
        viewModel1.viewModelScope.launch(block = NoteImageContinuation(viewModel1, noteEditor.noteId, null))
    }
}
