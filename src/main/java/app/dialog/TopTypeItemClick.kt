package app.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaldaren.cpa.bean.TopBean
import com.zaldaren.cpa.ui.dialog.InspTypeTopAdapter
import com.zaldaren.cpa.ui.dialog.InspTypeTopDlg

/**
 * Click listener for the top-type dialog list. It reports the picked bean, shows its name, marks
 * only the picked item as selected and closes the dialog.
 */
class TopTypeItemClick(
    val dialog: InspTypeTopDlg,
    val data: ArrayList<TopBean>,
    val topAdapter: InspTypeTopAdapter
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter item is a TopBean; any other type throws ClassCastException.
        val bean = adapter.getItem(position) as TopBean
        dialog.mDlgItemClick?.onItemClick(bean)
        dialog.tv_sel_name.text = bean.name
        for (b in data) {
            // Treats sel as a 0/1 flag: 1 for the picked item, 0 for every other item in data.
            b.sel = if (b == bean) 1 else 0
        }
        topAdapter.notifyDataSetChanged()
        // Dismissed last, after the callback and the list refresh have run.
        dialog.dismiss()
    }
}
