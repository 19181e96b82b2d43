/*
 * Shows each ZhiNanBean as one image loaded by Glide from imgUrl into iv_img. The request width is
 * the host activity's getDp(375), and the height is SIZE_ORIGINAL. Rows come from the list passed
 * to the constructor.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ZhiNanBean

class ZhiNanAdapter(
    private val activity: AllZhiNanActivity,
    list: ArrayList<ZhiNanBean>?
) :
    BaseQuickAdapter<ZhiNanBean, BaseViewHolder>(R.layout.item_zhinan, list) {
    override fun convert(holder: BaseViewHolder, item: ZhiNanBean) {
        val ivImg = holder.getView<ImageView>(R.id.iv_img)

        Glide
            .with(activity.mContext)
            .load(item.imgUrl)
            .override(activity.getDp(375), SIZE_ORIGINAL)
            .into(ivImg)
    }
}
