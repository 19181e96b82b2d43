/*
 * Lists question entries, each row an AnsweringCard showing the item's title, problem text and
 * answer.
 */
package com.zaldaren.cpa.ui.page

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import com.zaldaren.cpa.widget.AnsweringCard
import java.util.ArrayList

class AskQuestionAdapter(myData: ArrayList<AnswerQuestionAddReq>) :
    com.chad.library.adapter.base.BaseQuickAdapter<AnswerQuestionAddReq, BaseViewHolder>(R.layout.item_ask_list, myData) {


    /**
     * itemView is always the AnsweringCard created in createBaseViewHolder, so this cast holds.
     */
    override fun convert(holder: BaseViewHolder, item: AnswerQuestionAddReq) {
        val item_answer_card = holder.itemView as AnsweringCard
        item_answer_card.question1.text = item.title
        item_answer_card.questionText1.text = item.problem
        item_answer_card.questionText2.text = item.answer
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // The view inflated from item_ask_list is used only for its context; each holder wraps a
        // freshly built AnsweringCard instead, which is what lets convert cast itemView.
        val item_answer_card: Any = AnsweringCard(view.context, 0)
        return (BaseViewHolder(item_answer_card as View))
    }
}
