package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView
import app.data.loadImageRes
import app.data.loadImageUrl
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.widget.NewMyJzvdStdTiktok

class FreeClassListAdapter(
    private val activity: FreeClassListActivity
) :
    n4.e_2<FreeClassBean, BaseViewHolder>(null, R.layout.item_free_class) {

    /**
     * Unlike ClassInfoFreeAdapter, this bind has no try/catch. An empty tcourses or a
     * non-CurriculumClassBean first item throws here.
     */
    override fun e(holder: BaseViewHolder, item: FreeClassBean) {

        val dictLabel = item.dictLabel

        val playerStandard = holder.getView<NewMyJzvdStdTiktok>(R.id.videoplayer)

        val video = (item.tcourses[0] as CurriculumClassBean).video

        playerStandard.setUp(video, "", Jzvd.SCREEN_NORMAL)

        val ll_v = holder.getView<View>(R.id.ll_v)

        val iv_wei_liu_bg = holder.getView<ImageView>(R.id.icon_vioce)

        // The ll_v click gets a new listener on every bind, tied to this row's player and icon.
        ll_v.setOnClickListener(
            cn.jzvd.k_2(playerStandard, 2, iv_wei_liu_bg)
        )

        val draweeView = playerStandard.posterImageView
        draweeView.loadImageUrl(activity, item.image)

        holder.setText(R.id.dictLabel, "$dictLabel免费课程")
        holder.setText(R.id.num, "共 ${item.num} 课")
        holder.setText(R.id.remark, item.remark)


        val img: ImageView = holder.getView(R.id.img)

        // Branches are tried in order and the first match wins. If none match, the icon stays as
        // the recycled view left it.
        when {
            ub.l_2.r1(dictLabel, "会计") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_accounting)
            }
            ub.l_2.r1(dictLabel, "审计") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_audit)
            }
            ub.l_2.r1(dictLabel, "经济") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_economiclaw)
            }
            ub.l_2.r1(dictLabel, "税法") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_taxlaw)
            }
            ub.l_2.r1(dictLabel, "财") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_management)
            }
            ub.l_2.r1(dictLabel, "战略") -> {
                img.loadImageRes(activity, R.mipmap.icon_home_strategy)
            }
        }
    }
}
