/*
 * Shows free-course cards for ClassInfoListNewActivity, each with a video player, a poster, a
 * subject icon and counts. The adapter starts with no data, and the activity fills it. Tapping a
 * card starts ClassInfoListNewActivity again and passes three extras: the whole free list, the
 * tapped position, and the current activity's goodClassAdapter data. The new screen gets
 * everything it needs through its intent.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.data.loadImageRes
import app.data.loadImageUrl
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.ui.view.MyJzvdStd
import java.util.ArrayList

class ClassInfoFreeAdapter(
    private val activity: ClassInfoListNewActivity
) :
    BaseQuickAdapter<FreeClassBean, BaseViewHolder>(R.layout.item_free_class, null) {

    init {
        /**
         * 列表点击
         */
        setOnItemClickListener(ItemClickListener(
            activity
        ))
    }

    override fun convert(holder: BaseViewHolder, item: FreeClassBean) {

        // Any exception while binding is swallowed, leaving the row partly bound.
        try {
            val dictLabel = item.dictLabel

            val playerStandard = holder.getView<MyJzvdStd>(R.id.videoplayer)

            // The player takes the first course's video, if there is one.
            val video = item.tcourses.firstOrNull()?.video

            // The poster loads from item.image, with null turned into an empty string, whether or
            // not a video is set up.
            val draweeView = playerStandard.posterImageView
            draweeView.loadImageUrl(activity, item.image.orEmpty())

            video?.let { playerStandard.setUp(it, "", Jzvd.SCREEN_NORMAL) }

            // These read as "<label>免费课程" and "共 <num> 课"; for num 12 the second shows 共 12 课.
            holder.setText(R.id.dictLabel, "${dictLabel}免费课程")
            holder.setText(R.id.num, "共 ${item.num} 课")
            holder.setText(R.id.remark, item.remark)

            // ll_v is the mute toggle that FreeClassListAdapter wires up in the same layout, and
            // this screen hides it.
            holder.setGone(R.id.ll_v, true)

            val img: ImageView = holder.getView(R.id.img)


            // Keywords are checked in order and the first match wins, so a label holding both 会计
            // and 财 gets the accounting icon; a label matching none loads no icon.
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
        } catch (e: Exception) {

        }
    }


    class ItemClickListener(  private val activity: ClassInfoListNewActivity): OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Both lists go into the intent through putParcelableArrayListExtra, so the adapters'
            // data must be ArrayList instances for these casts to hold.
            val mData = adapter.data as ArrayList<FreeClassBean>

            val intent = Intent(activity, ClassInfoListNewActivity::class.java)

            intent.putParcelableArrayListExtra("allData", mData)
            intent.putExtra("clickIndex", position)

            val goodClassData = activity.goodClassAdapter.data as ArrayList<CurriculumClassBean>
            intent.putParcelableArrayListExtra("mGoodClass", goodClassData)
            activity.startActivity(intent)
        }

    }
}
