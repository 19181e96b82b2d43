/*
 * Forwards a note's content, id and type to the activity's note dialog, passing them on in the
 * order id, type, content.
 */
package com.zaldaren.cpa.ui.page

class NoteInputHandler(private val activity: QuestionActivity) : (String, Int, Int) -> Unit {
    override fun invoke(content: String, id: Int, type: Int) {
        activity.noteDialog.showNote(id, type, content)
    }
}
