/*
 * Shows free class videos as rows with a cover, a title and a duration, and opens
 * CaseVideoPlayActivity with the row's video URL and title when a row is tapped. Items are held as
 * Any. Both the bind and the click handler cast them to CurriculumClassBean, so any other item
 * type throws a ClassCastException.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import app.data.TextFormatUtils
import app.data.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class KjFreeClassListAdapter(private val activity: KjFreeClassListActivity) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_kjfree_class, null) {
    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean1 = getItem(position) as CurriculumClassBean
                val intent = Intent(activity, CaseVideoPlayActivity::class.java)
                // The extra keys vUrl and vTitleStr must match the names the player activity
                // reads.
                intent.putExtra("vUrl", bean1.video)
                intent.putExtra("vTitleStr", bean1.title)
                activity.startActivity(intent)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as CurriculumClassBean
        holder.getView<ImageView>(R.id.sIv).loadImageUrl(activity, item.videoCover)
        val titleTv: TextView = holder.getView(R.id.tv_title)
        // The duration is widened to Long before TextFormatUtils.formatMinutesSeconds formats it
        // for tv_duration.
        val textMaker = TextFormatUtils.formatMinutesSeconds(item.duration.toLong())
        holder.setText(R.id.tv_duration, textMaker)
        titleTv.text = item.title
    }

}
