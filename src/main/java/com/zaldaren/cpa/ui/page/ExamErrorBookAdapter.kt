package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView

import analysis.ui.ErrorBookHost
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean
import n4.e_2

/**
 * The expanded flag is adapter-wide, so changing it needs a refresh of all rows to take effect.
 */
class ExamErrorBookAdapter : e_2<Any, BaseViewHolder>(null, R.layout.item_exam_pager_error) {
    var expanded = false
    var listener: ErrorBookHost.ErrorBookListener? = null
    override fun e(holder: BaseViewHolder, item: Any) {
        item as ExamErrorBookBean
        holder.setText(R.id.tv_chapterName, item.chapterName)
        holder.setText(R.id.tv_tagName, item.tagName)
        holder.setText(R.id.tv_wrongNum, "${item.total} 题")
        val iv_icon = holder.getView<ImageView>(R.id.iv_icon)
        val v_right = holder.getView<View>(R.id.v_right)
        // Expanded rows show the toggle icon and hide the right marker; collapsed rows show the
        // reverse.
        if (expanded) {
            iv_icon.visibility = View.VISIBLE
            v_right.visibility = View.GONE
        } else {
            iv_icon.visibility = View.GONE
            v_right.visibility = View.VISIBLE
        }
        // selFlag 1 shows the close icon; any other value shows the open icon.
        if (item.selFlag == 1) {
            iv_icon.setImageResource(R.mipmap.icon_list_close11)
        } else {
            iv_icon.setImageResource(R.mipmap.icon_list_open11)
        }
        // The adapter itself is passed back so the listener can refresh it; with no listener set
        // the click does nothing.
        iv_icon.setOnClickListener { listener?.onChapterClick(item, this) }
    }

}
