/*
 * Binds question-and-answer entries to list rows, each row being an AnsweringCard built in code
 * instead of inflated from the item layout. The hosting fragment supplies the colour used for the
 * "问题：" and "解答：" prefixes.
 */
package com.zaldaren.cpa.ui.fragments

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import com.zaldaren.cpa.widget.AnsweringCard
import app.data.buildColoredPrefix

internal
class AskQuestionAdapter(private val fragment: AskQuestionFragment) :
    BaseQuickAdapter<AnswerQuestionAddReq, BaseViewHolder>(R.layout.item_ask_list, null) {

    override fun convert(
        holder: BaseViewHolder, item: AnswerQuestionAddReq,
    ) {
        // The cast holds only because createBaseViewHolder wraps every row in an AnsweringCard.
        val cardView = holder.itemView as AnsweringCard

        // 设置卡片内容
        cardView.question1.text = item.title
        cardView.questionText1.text = item.problem.buildColoredPrefix(
            fragment.textColorLazy.value, "问题："
        )
        // When there is no answer yet, the second text is set to null and shows empty.
        cardView.questionText2.text = item.answer?.let {
            it.buildColoredPrefix(
                fragment.textColorLazy.value, "解答："
            )
        }
        // Comparing with true treats a null isClassic as false, so the marker shows only for an
        // explicit true.
        cardView.subscript.visibility = if (true == item.isClassic) View.VISIBLE else View.GONE
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // The view handed in is not used; each holder gets a fresh card built from its context.
        val card = AnsweringCard (view.context, 0)

        return BaseViewHolder(card)
    }
}
