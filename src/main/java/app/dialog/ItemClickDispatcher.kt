package app.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.OriginalSection
import com.zaldaren.cpa.ui.dialog.NotesTypeAdapter
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg
import com.zaldaren.cpa.ui.page.ClassInfoListActivity
import com.zaldaren.cpa.ui.page.ClassInfoSectionAdapter

/**
 * One listener for two screens. first and second are cast by kind, so passing them in the wrong
 * order throws ClassCastException.
 */
class ItemClickDispatcher(val first: Any, val kind: Int, val second: Any) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // kind 0: notes type dialog (adapter, dialog); otherwise: class list (activity, adapter)
        when (kind) {
            0 -> {
                val notesAdapter = first as NotesTypeAdapter
                val dlg = second as NotesTypeDlg
                // Keeps the old index so both the new row and the old row are redrawn.
                val previous = notesAdapter.selectedIndex
                notesAdapter.selectedIndex = position
                notesAdapter.notifyItemChanged(position)
                // The old row is redrawn only when an earlier selection existed (previous >= 0);
                // the callback and dismiss run for every pick.
                if (previous >= 0) {
                    notesAdapter.notifyItemChanged(previous)
                }
                dlg.mDlgItemClick?.onTypeClick(notesAdapter.selectedIndex)
                dlg.dismiss()
            }

            else -> {
                val activity = first as ClassInfoListActivity
                val sectionAdapter = second as ClassInfoSectionAdapter
                // The position indexes sectionData, so this list must match the adapter's
                // rows one to one.
                val list: ArrayList<OriginalSection> = activity.sectionData
                val section = list[position]

                // 只响应“课程行”点击，头部不处理
                if (section.isHeader || section.playFlag) return
                val clicked = section.bean as CurriculumClassBean

                // 更新列表选中状态
                list.forEach { it.playFlag = false }
                section.playFlag = true
                sectionAdapter.notifyDataSetChanged()

                // Video setup and tab scrolling run only after the list shows the new selection.
                activity.setupVideo(clicked)
                activity.scrollTabToClass(clicked)
            }
        }
    }
}
