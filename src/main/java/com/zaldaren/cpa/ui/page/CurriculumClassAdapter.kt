package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.formatMinutesSeconds
import app.data.loadImageUrl
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean

class CurriculumClassAdapter(private val activity: ClassInfoListNewActivity) :
    n4.e_2<CurriculumClassBean, BaseViewHolder>(null, R.layout.item_kc_list) {

    init {
        /**
         * 列表点击
         */
        f = object : q4.a_2 {
            // Only one item is marked playing: every flag is cleared, the tapped one is set, and
            // the whole list is redrawn.
            override fun a(adapter: n4.e_2<*, *>, view: View, i: Int) {

                for (bean in b) {
                    bean.playFlag = false
                }

                getItem(i).playFlag = true
                notifyDataSetChanged()

                // 记录当前课程点击的位置
                l4.j_2.a().a.edit()
                    .putInt("${activity.currentClass!!.dictLabel}_${activity.currentClass!!.dictValue}", i)
                    .apply()

                activity.playVideo(getItem(i) as CurriculumClassBean)
            }
        }
    }

    override fun e(holder: BaseViewHolder, item: CurriculumClassBean) {
        val draweeView = holder.getView<ImageView>(R.id.shImgOne)
        val path = item.videoCover
        draweeView.loadImageUrl(activity, path)

        val myps: View = holder.getView(R.id.ll_anim)
        val lottieAnimationView: LottieAnimationView = holder.getView(R.id.lottieAnimationView)
        val tv_title = holder.getView<TextView>(R.id.tv_title)

        tv_title.text = item.title

        val iv_shadowOne: ImageView = holder.getView(R.id.shImgOne)

        holder.setText(
                R.id.textOne, item.duration.toLong().formatMinutesSeconds()
        )

        // The branches set the same views, animation overlay, cover background, shadow and title
        // colour, so a recycled row never keeps the playing look.
        if (item.playFlag) {
            myps.visibility = View.VISIBLE

            lottieAnimationView.playAnimation()

            iv_shadowOne.setBackgroundResource(R.drawable.degindata_bg)

            holder.setGone(R.id.iv_shadows, false)


            tv_title.setTextColor(activity.getColor(R.color.c_5478FF))
        } else {
            myps.visibility = View.GONE
            lottieAnimationView.clearAnimation()

            iv_shadowOne.setBackground(null)
            holder.setGone(R.id.iv_shadows, true)
            tv_title.setTextColor(activity.getColor(R.color.c_141623))
        }
    }
}
