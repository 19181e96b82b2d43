/*
 * Binds DesignDataDOBean rows to R.layout.item_study: name, title and content text, three images
 * loaded from imgOne, imgTwo and imgThree through loadImageUrl, and a click handler on ll_get. The
 * adapter is created with no data, so rows appear only after items are supplied through
 * BaseQuickAdapter.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import android.widget.LinearLayout
import app.data.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.network.resp.DesignDataDOBean

class StudyDataAdapter(private val activity: AllStudyDataActivity) :
    BaseQuickAdapter<DesignDataDOBean, BaseViewHolder>(
        R.layout.item_study,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: DesignDataDOBean) {
        val ll_get = holder.getView<LinearLayout>(R.id.ll_get)
        // A new StudyClickListener is attached on every bind, with 3 as its second argument, so a
        // recycled row acts on the item it currently shows.
        ll_get.setOnClickListener(StudyClickListener(activity, 3, item))
        holder.setText(R.id.tv_name, item.name)
       holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        val ivA = holder.getView<ImageView>(R.id.iv_study_a)
        val ivB = holder.getView<ImageView>(R.id.iv_study_b)
        val ivC = holder.getView<ImageView>(R.id.iv_study_c)
        ivA.loadImageUrl(activity.mContext, item.imgOne)
        ivB.loadImageUrl(activity.mContext, item.imgTwo)
        ivC.loadImageUrl(activity.mContext, item.imgThree)
    }

}
