/*
 * Shows a list of strings as rows and highlights the row whose position equals selectedIndex with
 * a colour and a visible check icon. selectedIndex starts from the dialog's selIndex.
 */
package com.zaldaren.cpa.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.chad.library.adapter.base.BaseQuickAdapter

class NotesTypeAdapter(
    val dialog: NotesTypeDlg,
    list: ArrayList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notes_type, list) {
    /**
     * Changing this does not redraw rows by itself. The adapter must be notified so that convert
     * runs again for the old and new positions.
     */
    var selectedIndex = dialog.selIndex

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvInspirationTypeName = holder.getView<TextView>(R.id.tvInspirationTypeName)
        val ivSel = holder.getView<ImageView>(R.id.iv_sel)
        tvInspirationTypeName.setText(item)
        // The row is chosen by comparing layoutPosition, so an index of -1 or past the end
        // highlights nothing.
        if (selectedIndex == holder.layoutPosition) {
            tvInspirationTypeName.setTextColor(dialog.mContext.getColor(R.color.c_5478FF))
            ivSel.setVisibility(View.VISIBLE)
        } else {
            tvInspirationTypeName.setTextColor(dialog.mContext.getColor(R.color.c_141623))
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether selected
            // or not.
            ivSel.setVisibility(View.INVISIBLE)
        }
    }
}
