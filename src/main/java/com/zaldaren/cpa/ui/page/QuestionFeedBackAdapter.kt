/*
 * Lists feedback options as title rows with a check icon. The icon shows selected when the item's
 * flag is 1 and unselected for any other value. Items must be QuestionFeedBackDto, or the cast
 * throws.
 */
package com.zaldaren.cpa.ui.page

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.QuestionFeedBackDto
import com.chad.library.adapter.base.BaseQuickAdapter

class  QuestionFeedBackAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_question_feedback, null){
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as QuestionFeedBackDto
        holder.setText(R.id.tv_q_name,item.title)
        holder.setImageResource(R.id.iv_check,if(item.flag==1) R.mipmap.icon_questionbank_selected else R.mipmap.icon_questionbank_unselected)
    }
}
