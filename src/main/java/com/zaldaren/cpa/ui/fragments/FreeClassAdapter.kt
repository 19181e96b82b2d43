/*
 * Shows one card per free-course category. Each card has an inline video preview of the category's
 * first course, a mute toggle, a course count, a remark and a subject icon chosen from the
 * category label. A tap on a card sends three things to the class list screen: the whole category
 * list, the tapped index and the good-course list from the fragment's courseAdapter. The click
 * listener is installed once in init, so every row shares one listener instance.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.data.loadImageRes
import app.data.loadImageUrl
import app.ui.handlers.VideoMediaInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity
import com.zaldaren.cpa.widget.NewMyJzvdStdTiktok

class FreeClassAdapter(private val fragment: CurriculumFragmentNew) : BaseQuickAdapter<FreeClassBean, BaseViewHolder>(
    layoutResId = R.layout.item_free_class
) {

    init {
        setOnItemClickListener(FreeClassClickListener(fragment))
    }

    override fun convert(holder: BaseViewHolder, item: FreeClassBean) {
        val title = item.dictLabel
        val videoplayer = holder.getView<NewMyJzvdStdTiktok>(R.id.videoplayer)
        // An item with no courses has no video to preview, so the player is hidden for it.
        videoplayer.visibility = if (item.tcourses.isEmpty()) View.GONE else View.VISIBLE

        // Only the first course feeds the preview. When there is none, setUp is skipped, which
        // matches the player being hidden for an empty tcourses.
        val bean = item.tcourses.firstOrNull()
        videoplayer.posterImageView.loadImageUrl(fragment.requireContext(), item.image.orEmpty())
        videoplayer.setMediaInterface(VideoMediaInterface::class.java)
        if (bean != null) videoplayer.setUp(bean.video, "")

        val iconVoice: ImageView = holder.getView(R.id.icon_vioce)
        holder.getView<View>(R.id.ll_v).setOnClickListener {
            // The icon follows the mute state kept in closeV (muted at start), so each tap flips
            // both together.
            item.closeV = !item.closeV
            videoplayer.setMuted(item.closeV)
            val isMuted = item.closeV
            iconVoice.setImageResource(if (isMuted) R.mipmap.icon_bofangqi_jinyin else R.mipmap.icon_bofangqi_jingyin1)
        }

        // The label gets a fixed Chinese suffix, and the count is wrapped so that num 12 shows as
        // 共 12 课.
        holder.setText(R.id.dictLabel, "${title}免费课程")
        holder.setText(R.id.num, "共 ${item.num} 课")
        holder.setText(R.id.remark, item.remark)

        val img = holder.getView<ImageView>(R.id.img)

        // Keywords are tested in this order and the first match wins, so a label containing both
        // 会计 and 财 gets the accounting icon. A label that matches none loads no image here.
        if (title.contains("会计")) {
            img.loadImageRes(fragment.requireContext(), R.mipmap.icon_home_accounting)
        } else if (title.contains("审计")) {
            img.loadImageRes(fragment.requireContext(), R.mipmap.icon_home_audit)
        } else if (title.contains("经济")) {
            img.loadImageRes(fragment.requireContext(), R.mipmap.icon_home_economiclaw)
        } else if (title.contains("税法")) {
            img.loadImageRes(fragment.requireContext(), R.mipmap.icon_home_taxlaw)
        } else if (title.contains("财")) {
            img.loadImageRes(fragment.requireContext(), R.mipmap.icon_home_management)
        } else if (title.contains("战略")) {
            img.loadImageRes(fragment.requireContext(), R.mipmap.icon_home_strategy)
        }
    }

    class FreeClassClickListener(private val fragment: CurriculumFragmentNew) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Both casts assume the adapters hold ArrayList instances, and
            // putParcelableArrayListExtra needs Parcelable elements. The extras go under allData,
            // clickIndex and mGoodClass.
            val allList = adapter.data as ArrayList<FreeClassBean>
            val intent = Intent(fragment.requireContext(), ClassInfoListNewActivity::class.java)
            intent.putParcelableArrayListExtra("allData", allList)
            intent.putExtra("clickIndex", position)
            intent.putParcelableArrayListExtra("mGoodClass", fragment.courseAdapter.data as ArrayList<CurriculumClassBean>)
            fragment.startActivity(intent)
        }
    }
}
