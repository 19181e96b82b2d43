/*
 * Item click handler for the notes list that reads the MyNoteBean at the tapped position and
 * starts the note detail screen with that note's ids as extras.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaldaren.cpa.bean.MyNoteBean
import com.zaldaren.cpa.ui.fragments.MyNotesFragment
import com.zaldaren.cpa.ui.page.NoteDetailActivity

/**
 * Opens the tapped note in the note detail screen, which reads the note's question, subject, tag
 * and title ids.
 */
class NotesItemClickListener(
    private val fragment: MyNotesFragment,
    private val action: Int
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val note = adapter.getItem(position) as MyNoteBean
        val intent = Intent(fragment.requireContext(), NoteDetailActivity::class.java)
        // questionId and tag are sent as strings, while subjectId, titleId and pTitleId keep their
        // own types, so NoteDetailActivity has to read each one with the matching getter.
        intent.putExtra("questionId", note.questionId.toString())
        intent.putExtra("subjectId", note.subjectId)
        intent.putExtra("tag", note.tag.toString())
        intent.putExtra("titleId", note.titleId)
        intent.putExtra("pTitleId", note.pTitleId)
        fragment.startActivity(intent)
    }
}
