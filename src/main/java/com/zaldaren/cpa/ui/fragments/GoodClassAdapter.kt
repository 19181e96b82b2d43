/*
 * Binds recommended-course rows in the curriculum fragment to a cover image and a title, with no
 * click handling of its own.
 */
package com.zaldaren.cpa.ui.fragments

import android.widget.ImageView
import android.widget.TextView
import app.data.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean

class GoodClassAdapter(private val fragment: CurriculumFragmentNew) : BaseQuickAdapter<CurriculumClassBean, BaseViewHolder>(
    layoutResId = R.layout.item_curriculum_good_class_new
) {

    override fun convert(holder: BaseViewHolder, item: CurriculumClassBean) {
        val img = holder.getView<ImageView>(R.id.sIv)
        // Images load against requireActivity, which throws when the fragment is not attached to
        // an activity.
        img.loadImageUrl(fragment.requireActivity(), item.videoCover)

        val title_item = holder.getView<TextView>(R.id.tv_title)
        title_item.text = item.title
    }
}
