/*
 * Lists error-book entries, one per tag. Each row shows the tag name, a count line such as "5 道错题"
 * for wrongNum 5, and an icon loaded from the img URL through the activity's mContext.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import app.data.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.WrongNumBean

class ErrorBookAdapter(
    private val activity: ErrorBookActivity
) : BaseQuickAdapter<WrongNumBean, BaseViewHolder>(
    R.layout.item_error_book,
    null
) {
    override fun convert(helper: BaseViewHolder, item: WrongNumBean) {
        helper.setText(R.id.tv_tagName, item.tagName)
        helper.setText(R.id.wrongNumA, "${item.wrongNum} 道错题")
        val iv_err_icon = helper.getView<ImageView>(R.id.iv_err_icon)
        iv_err_icon.loadImageUrl(activity.mContext, item.img)
    }


}
