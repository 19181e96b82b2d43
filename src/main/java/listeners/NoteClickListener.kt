package listeners

import android.view.View
import com.zaldaren.cpa.network.resp.QquestionNotes
import com.zaldaren.cpa.ui.page.NoteDetailActivity

/**
 * Tap on the note of the question shown in NoteDetailActivity (kind 5): opens the note editor with
 * the note's colour type, id and text; saving goes through the editor's NoteDetailSaveListener.
 */
class NoteClickListener(private val activity: NoteDetailActivity, val kind: Int, private val notes: QquestionNotes) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The type and id come from [notes], but the text is read from the note view shown on
        // screen.
        activity.imageAdapter.showNote(notes.type, notes.id, activity.noteDetailView.note.text.toString())
    }
}
