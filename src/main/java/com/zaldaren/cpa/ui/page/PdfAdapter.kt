/*
 * Lists ZlBean items for ClassInfoListNewActivity, each row showing a cover loaded from its cover
 * URL into iv_study_b and its title; the activity supplies the data.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import android.widget.TextView
import app.data.loadImageUrl
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ZlBean

class PdfAdapter(
    private val activity: ClassInfoListNewActivity
) :
    com.chad.library.adapter.base.BaseQuickAdapter<ZlBean, BaseViewHolder>(R.layout.item_pdf, null) {

    override fun convert(holder: BaseViewHolder, item: ZlBean) {

        val iv_order = holder.getView<ImageView>(R.id.iv_study_b)

        iv_order.loadImageUrl(activity, item.cover)

        holder.getView<TextView>(R.id.title).text = item.title
    }
}
