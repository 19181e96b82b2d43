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
    n4.e_2<ZlBean, BaseViewHolder>(null, R.layout.item_pdf) {

    /**
     * The cover and title are the only data bound.
     */
    override fun e(holder: BaseViewHolder, item: ZlBean) {

        val iv_order = holder.getView<ImageView>(R.id.iv_study_b)

        iv_order.loadImageUrl(activity, item.cover)

        holder.getView<TextView>(R.id.title).text = item.title
    }
}
