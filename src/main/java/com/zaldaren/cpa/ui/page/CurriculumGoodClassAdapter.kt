/*
 * Binds each CurriculumClassBean to a cover image from videoCover and its title, using the
 * activity as image context; the list starts empty and has no click handling of its own.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import android.widget.TextView
import app.data.loadImageUrl
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean

class CurriculumGoodClassAdapter(
    private val activity: ClassInfoListNewActivity
) :
    com.chad.library.adapter.base.BaseQuickAdapter<CurriculumClassBean, BaseViewHolder>(R.layout.item_curriculum_good_class_new, null) {

    override fun convert(holder: BaseViewHolder, item: CurriculumClassBean) {
        val draweeViewOne = holder.getView<ImageView>(R.id.sIv)
        draweeViewOne.loadImageUrl(activity, item.videoCover)
        holder.getView<TextView>(R.id.tv_title).text = item.title

    }
}
