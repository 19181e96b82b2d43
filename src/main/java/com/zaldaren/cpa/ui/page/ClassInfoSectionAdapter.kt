/*
 * Lists course videos for ClassInfoListActivity in sections. Header rows show the section bean's
 * text, and child rows show a CurriculumClassBean's cover, duration, label and title. The
 * section's playFlag marks the video now playing, which gets an animation, a highlighted title and
 * no play icon.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import android.widget.TextView
import app.data.TextFormatUtils
import app.data.loadImageUrl
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.OriginalSection
import java.util.ArrayList

class ClassInfoSectionAdapter(
    private val activity: ClassInfoListActivity,
    list: ArrayList<OriginalSection>
) :
    BaseSectionQuickAdapter<OriginalSection, BaseViewHolder>(R.layout.item_class_title, R.layout.item_class_info, list) {

    override fun convert(helper: BaseViewHolder, item: OriginalSection) {
        val quickSection = item
        // Child beans are cast without a check, so a child section whose bean is not a
        // CurriculumClassBean throws here.
        val data = quickSection.bean as CurriculumClassBean
        val draweeView = helper.getView<ImageView>(R.id.shImgOne)
        draweeView.loadImageUrl(activity.mContext, data.videoCover)

        val tv_title = helper.getView<TextView>(R.id.tv_title)

        // duration is widened to Long before it is passed to TextFormatUtils.formatMinutesSeconds.
        helper.setText(
                R.id.textOne, TextFormatUtils.formatMinutesSeconds(data.duration.toLong())
        )
        // The label gets a leading hash, so 会计 shows as #会计.
        helper.setText(R.id.tv_dictLabel, "#${data.dictLabel}")
        tv_title.text = data.title

        helper.setVisible(R.id.lottieAnimationView, quickSection.playFlag)
        helper.setVisible(R.id.tv_play, quickSection.playFlag)
        val lottieAnimationView: LottieAnimationView = helper.getView(R.id.lottieAnimationView)

        // Both branches set the same five properties, so a recycled holder never keeps the
        // previous row's playing look.
        if (quickSection.playFlag) {//当前播放的另做处理

            lottieAnimationView.playAnimation()
            draweeView.setBackgroundResource(R.drawable.degindata_bg)
            helper.setGone(R.id.iv_shadows, false)
            tv_title.setTextColor(activity.getColor(R.color.c_5478FF))
            helper.setVisible(R.id.iv_play_icon, false)
        } else {
            lottieAnimationView.clearAnimation()
            draweeView.setBackground(null)
            helper.setGone(R.id.iv_shadows, true)
            tv_title.setTextColor(activity.getColor(R.color.c_141623))
            helper.setVisible(R.id.iv_play_icon, true)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: OriginalSection) {
        val quickSection = item
        helper.setText(R.id.tv_top, quickSection.bean.toString())
    }
}
