/*
 * Binds course rows on the home tab, each with a cover image, a play icon, a formatted duration, a
 * label prefixed with # and a title, and opens the course detail screen for a chosen row. Nothing
 * inside this adapter calls openCourse, so the caller supplies the row position.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.data.TextFormatUtils
import app.data.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.ui.page.GoodClassInfoActivity

class ClassInfoAdapter(private val fragment: TabHomeFragment) : BaseQuickAdapter<CurriculumClassBean, BaseViewHolder>(
    layoutResId = R.layout.item_class_info
) {

    override fun convert(holder: BaseViewHolder, mChildren: CurriculumClassBean) {
        val img = holder.getView<ImageView>(R.id.shImgOne)
        // requireContext throws when the fragment is detached, so rows must be bound while it is
        // attached.
        img.loadImageUrl(fragment.requireContext(), mChildren.videoCover)

        val title_item = holder.getView<TextView>(R.id.tv_title)
        holder.setVisible(R.id.iv_play_icon, true)
        holder.setText(R.id.textOne, TextFormatUtils.formatMinutesSeconds(mChildren.duration.toLong()))
        holder.setText(R.id.tv_dictLabel, "#${mChildren.dictLabel}")
        title_item.text = mChildren.title
    }

    /** Opens the course detail page for the row at [position]. */
    fun openCourse(position: Int) {
        val intent = Intent(fragment.requireContext(), GoodClassInfoActivity::class.java)
        // data[position] throws for a position outside the list; the whole bean travels under the
        // key clickBean.
        intent.putExtra("clickBean", data[position])
        fragment.startActivity(intent)
    }
}
