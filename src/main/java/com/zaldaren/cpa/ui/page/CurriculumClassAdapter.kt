/*
 * Lists the lessons of the current class in ClassInfoListNewActivity and marks the one being
 * played. A tap moves the single playFlag to the tapped bean, redraws the list, stores the
 * position in SPUtils and asks the activity to play that lesson. convert then turns playFlag into
 * the visible playing state.
 */
package com.zaldaren.cpa.ui.page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.TextFormatUtils
import app.data.loadImageUrl
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean

class CurriculumClassAdapter(private val activity: ClassInfoListNewActivity) :
    BaseQuickAdapter<CurriculumClassBean, BaseViewHolder>(R.layout.item_kc_list, null) {

    init {
        /**
         * 列表点击
         */
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

                // Clearing every flag first leaves at most one lesson marked; notifyDataSetChanged
                // then rebinds all rows so the previous one loses its highlight.
                for (bean in data) {
                    bean.playFlag = false
                }

                getItem(i).playFlag = true
                // The position is then saved under currentClass's dictLabel and dictValue joined
                // by an underscore, so label A and value 2 give the key "A_2". currentClass must
                // be non-null, or the !! throws before playVideo runs.
                notifyDataSetChanged()

                // 记录当前课程点击的位置
                SPUtils.getInstance()
                    .put("${activity.currentClass!!.dictLabel}_${activity.currentClass!!.dictValue}", i)

                activity.playVideo(getItem(i) as CurriculumClassBean)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: CurriculumClassBean) {
        val draweeView = holder.getView<ImageView>(R.id.shImgOne)
        val path = item.videoCover
        draweeView.loadImageUrl(activity, path)

        val myps: View = holder.getView(R.id.ll_anim)
        val lottieAnimationView: LottieAnimationView = holder.getView(R.id.lottieAnimationView)
        val tv_title = holder.getView<TextView>(R.id.tv_title)

        tv_title.text = item.title

        // iv_shadowOne looks up the same shImgOne view as draweeView, so the background set below
        // lands behind the cover image.
        val iv_shadowOne: ImageView = holder.getView(R.id.shImgOne)

        holder.setText(
                R.id.textOne, TextFormatUtils.formatMinutesSeconds(item.duration.toLong())
        )

        // The playing row shows ll_anim, runs the Lottie animation and uncovers iv_shadows; the
        // else branch reverses each step so recycled rows reset.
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
