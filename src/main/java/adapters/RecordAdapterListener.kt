package adapters

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaldaren.cpa.bean.TakeQuestionRecordBean
import com.zaldaren.cpa.ui.fragments.TakeQuestionRecordFragment
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity

/**
 * Item click of the take-question records list: opens the report card of the tapped record. The
 * fragment's "pasRecd" flag is passed on, so a list opened from the report card hides its own
 * past-records entry.
 */
class RecordAdapterListener(private val fragment: TakeQuestionRecordFragment, val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every row is a TakeQuestionRecordBean; any other row type throws
        // ClassCastException here.
        val bean = adapter.data[position] as TakeQuestionRecordBean
        val intent = Intent(fragment.requireContext(), AnswerAnalysisActivity::class.java)
        intent.putExtra("cardId", bean.id)
        // Passed on unchanged, so each card opened from this list carries the flag this list was
        // opened with.
        intent.putExtra("pasRecd", fragment.passRecorded)
        fragment.startActivity(intent)
    }
}
