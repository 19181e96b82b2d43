/*
 * Shows each TopBean as a list row, with its name plus a check mark and highlight colour when sel
 * equals 1. Row clicks go to TopTypeItemClick, which gets the dialog, the list and this adapter.
 */
package com.zaldaren.cpa.ui.dialog

import app.dialog.TopTypeItemClick
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.TopBean
import com.chad.library.adapter.base.BaseQuickAdapter

class InspTypeTopAdapter(
    list: ArrayList<TopBean>,
    val dialog: InspTypeTopDlg
) : BaseQuickAdapter<TopBean, BaseViewHolder>(R.layout.item_type_top, list) {
    init {
        setOnItemClickListener(TopTypeItemClick(dialog, list, this))
    }

    override fun convert(holder: BaseViewHolder, item: TopBean) {
        holder.setText(R.id.tv_name, item.name)
        val sel = item.sel == 1
        holder.setVisible(R.id.iv_gou, sel)
        holder.setTextColor(
            R.id.tv_name,
            dialog.mContext.getColor(if (sel) R.color.c_00cccf else R.color.c_141623))

        // Every selected row copies its name into the dialog's tv_sel_name as it binds. If several
        // items have sel 1, the row bound last sets the label.
        if (sel) {
            dialog.tv_sel_name.text = item.name
        }
    }
}
