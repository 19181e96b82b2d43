/*
 * Binds error-book rows (chapter, tag and wrong-question count) and lets each row be ticked while
 * the list is in expanded mode. The shared expanded flag decides for every row whether the
 * selection icon or the right-hand view is shown. Each item's selFlag picks the icon image. A tap
 * flips selFlag between 0 and 1, redraws the whole list and calls listener.onRefresh.
 */
package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView

import analysis.ui.ErrorBookHost
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.chad.library.adapter.base.BaseQuickAdapter

class ExamErrorBookAdapter : BaseQuickAdapter<ExamErrorBookBean, BaseViewHolder>(R.layout.item_exam_pager_error, null) {
    /**
     * This is read only during binding, so after changing it the list must be redrawn before rows
     * switch mode.
     */
    var expanded = false
    var listener: ErrorBookHost.ErrorBookListener? = null
    override fun convert(holder: BaseViewHolder, item: ExamErrorBookBean) {
        holder.setText(R.id.tv_chapterName, item.chapterName)
        holder.setText(R.id.tv_tagName, item.tagName)
        holder.setText(R.id.tv_wrongNum, "${item.total} 题")
        val iv_icon = holder.getView<ImageView>(R.id.iv_icon)
        val v_right = holder.getView<View>(R.id.v_right)
        if (expanded) {
            iv_icon.visibility = View.VISIBLE
            v_right.visibility = View.GONE
        } else {
            iv_icon.visibility = View.GONE
            v_right.visibility = View.VISIBLE
        }
        if (item.selFlag == 1) {
            iv_icon.setImageResource(R.mipmap.icon_list_close11)
        } else {
            iv_icon.setImageResource(R.mipmap.icon_list_open11)
        }
        // Tapping the icon toggles the row's selection, redraws the list and lets the listener
        // refresh the select-all and export icons.
        iv_icon.setOnClickListener { item.selFlag = 1 - item.selFlag; notifyDataSetChanged(); listener?.onRefresh() }
    }

}
