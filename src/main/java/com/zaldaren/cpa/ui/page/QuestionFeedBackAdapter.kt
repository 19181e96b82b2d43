package com.zaldaren.cpa.ui.page

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.QuestionFeedBackDto
import n4.e_2

/**
 * flag 1 marks an item as selected; any other value shows it unselected.
 */
class  QuestionFeedBackAdapter : e_2<Any, BaseViewHolder>(null, R.layout.item_question_feedback){
    override fun e(holder: BaseViewHolder, item: Any) {
        item as QuestionFeedBackDto
        holder.setText(R.id.tv_q_name,item.title)
        holder.setImageResource(R.id.iv_check,if(item.flag==1) R.mipmap.icon_questionbank_selected else R.mipmap.icon_questionbank_unselected)
    }
}
