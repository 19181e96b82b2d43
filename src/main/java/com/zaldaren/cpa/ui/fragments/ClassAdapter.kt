/*
 * List adapter that shows each course's cover image and title and forwards row clicks, as
 * positions, to an optional listener.
 */
package com.zaldaren.cpa.ui.fragments

import android.widget.ImageView
import android.widget.TextView
import app.data.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.ItemClickListener
import com.zaldaren.cpa.bean.CurriculumClassBean

/**
 * Courses of one course type on the old course tab: cover and title, as on the new tab.
 */
class ClassAdapter(private val fragment: CurriculumClassFragment) : BaseQuickAdapter<CurriculumClassBean, BaseViewHolder>(
    layoutResId = R.layout.item_curriculum_good_class_new
) {
    var itemClickListener: ItemClickListener? = null

    init {
        // The listener is read at click time, so it can be set or replaced after construction;
        // while it is null, clicks do nothing.
        setOnItemClickListener { _, _, position -> itemClickListener?.onItemClick(position) }
    }

    override fun convert(holder: BaseViewHolder, item: CurriculumClassBean) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // a row binds.
        holder.getView<ImageView>(R.id.sIv).loadImageUrl(fragment.requireActivity(), item.videoCover)
        holder.getView<TextView>(R.id.tv_title).text = item.title
    }
}
