package com.zaldaren.cpa.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import n4.e_2

class NotesTypeAdapter(
    val dialog: NotesTypeDlg,
    list: ArrayList<String>
) : e_2<String, BaseViewHolder>(list, R.layout.item_notes_type) {
    /**
     * Seeded once from the dialog; later changes to dialog.selIndex are not seen here.
     */
    var selectedIndex = dialog.selIndex

    override fun e(holder: BaseViewHolder, item: String) {
        val tvInspirationTypeName = holder.getView<TextView>(R.id.tvInspirationTypeName)
        val ivSel = holder.getView<ImageView>(R.id.iv_sel)
        tvInspirationTypeName.setText(item)
        // Compared against layoutPosition, so changing selectedIndex shows only after the affected
        // rows are rebound.
        if (selectedIndex == holder.layoutPosition) {
            tvInspirationTypeName.setTextColor(dialog.mContext.getColor(R.color.c_5478FF))
            ivSel.setVisibility(View.VISIBLE)
        } else {
            tvInspirationTypeName.setTextColor(dialog.mContext.getColor(R.color.c_141623))
            // INVISIBLE rather than GONE keeps the row width steady when the tick toggles.
            ivSel.setVisibility(View.INVISIBLE)
        }
    }
}
