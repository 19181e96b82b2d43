/*
 * Handles a paper-type pick from the dialog. Only a change of type updates the short label and
 * selectedType and reloads notes in the activity's fourth fragment.
 */
package com.zaldaren.cpa.ui.page

import com.zaldaren.cpa.ui.dialog.NotesTypeDlg
import com.zaldaren.cpa.ui.fragments.TakeQuestionRecordFragment

class NotesTypeListener(private val activity: TakeQuestionRecordActivity) : NotesTypeDlg.OnTypeClickListener {
    override fun onTypeClick(type: Int) {
        if (activity.selectedType != type) {
            activity.viewBinding.tvNoteType.text = activity.paperTypes[type].subSequence(0,2)
            activity.selectedType = type
            (activity.fragments[3] as? TakeQuestionRecordFragment)
                ?.apply { when(type) { 0->loadNotes("0"); 1->loadNotes("3"); 2->loadNotes("4") } }
        }
    }
}
