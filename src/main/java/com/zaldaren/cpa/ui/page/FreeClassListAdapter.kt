/*
 * Shows free-course cards for FreeClassListActivity, each with a video player, a poster, a subject
 * icon and counts. Each card also has a tap target that mutes and unmutes its own player. The mute
 * state lives on the bean in closeV, not in the view.
 */
package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView
import app.data.loadImageRes
import app.data.loadImageUrl
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.widget.NewMyJzvdStdTiktok

class FreeClassListAdapter(
    private val activity: FreeClassListActivity
) :
    BaseQuickAdapter<FreeClassBean, BaseViewHolder>(R.layout.item_free_class, null) {

    /**
     * Unlike ClassInfoFreeAdapter, this bind has no try/catch. An empty tcourses sets up no
     * video.
     */
    override fun convert(holder: BaseViewHolder, item: FreeClassBean) {

        val dictLabel = item.dictLabel

        val playerStandard = holder.getView<NewMyJzvdStdTiktok>(R.id.videoplayer)

        val video = item.tcourses.firstOrNull()?.video

        // The video is set up only when the first course has one; the poster below loads either
        // way.
        video?.let { playerStandard.setUp(it, "", Jzvd.SCREEN_NORMAL) }

        val ll_v = holder.getView<View>(R.id.ll_v)

        val iv_wei_liu_bg = holder.getView<ImageView>(R.id.icon_vioce)

        // The listener is replaced on every bind, so it always toggles the bean and player
        // currently held by this holder.
        ll_v.setOnClickListener {
            // closeV holds the mute state (muted at start); the icon follows it.
            item.closeV = !item.closeV
            playerStandard.setMuted(item.closeV)
            // The icon is updated only on tap; binding itself does not read closeV.
            iv_wei_liu_bg.setImageResource(if (item.closeV) R.mipmap.icon_bofangqi_jinyin else R.mipmap.icon_bofangqi_jingyin1)
        }

        val draweeView = playerStandard.posterImageView
        draweeView.loadImageUrl(activity, item.image.orEmpty())

        // These texts match ClassInfoFreeAdapter: for num 8 the count reads 共 8 课.
        holder.setText(R.id.dictLabel, "${dictLabel}免费课程")
        holder.setText(R.id.num, "共 ${item.num} 课")
        holder.setText(R.id.remark, item.remark)


        val img: ImageView = holder.getView(R.id.img)

        // The first matching keyword wins, so 会计 is tested before 财 and a label holding both gets
        // the accounting icon.
        when {
            dictLabel.contains("会计") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_accounting)
            }
            dictLabel.contains("审计") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_audit)
            }
            dictLabel.contains("经济") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_economiclaw)
            }
            dictLabel.contains("税法") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_taxlaw)
            }
            dictLabel.contains("财") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_management)
            }
            dictLabel.contains("战略") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_strategy)
            }
        }
    }
}
