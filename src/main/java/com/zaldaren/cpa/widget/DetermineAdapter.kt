/*
 * Supplies RecyclerView rows for a set of answer options, each a QuestionItemView showing a letter
 * and its text. The caller fills items directly and must notify the adapter. A full bind sets the
 * text, a click handler and one of three styles: selected, unselected dark or unselected light. A
 * bind with any payload only restyles the row, and the text views in each row are held at 12 sp on
 * attach and recycle.
 */
package com.zaldaren.cpa.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.findTextViews
import app.listener.OptionClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SingleQuestionBean
import androidx.appcompat.content.res.AppCompatResources

class DetermineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listSize = 0
    var darkMode = false
    /**
     * Public and mutable, and read at every bind, so replacing or editing it must be followed by a
     * matching notify call to keep RecyclerView's item count in step with the list.
     */
    var items = ArrayList<SingleQuestionBean>()
    var listener: OnChoiceClickListener? = null
    var selectedPosition = 0

    interface OnChoiceClickListener {
        fun onOptionChosen(answer: String)
    }

    /**
     * Wraps a QuestionItemView; all bind and lifecycle methods cast to this type, which holds
     * because onCreateViewHolder creates only this holder.
     */
    class OptionViewHolder(val questionView: QuestionItemView) :
        RecyclerView.ViewHolder(questionView)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindHolder = holder as OptionViewHolder
        val questionItemView: QuestionItemView = bindHolder.questionView
        questionItemView.option.text = items[position].letter
        questionItemView.question.text = items[position].question
        // Each full bind attaches a fresh OptionClickListener given this adapter, the bound
        // position and the holder; the payload path keeps the one from the last full bind.
        questionItemView.setOnClickListener(
            OptionClickListener(
                this@DetermineAdapter, position, bindHolder
            )
        )
        // isSelect is read from the item at bind time, so toggling it needs that position rebound,
        // for example by notifyItemChanged with a payload to take the restyle-only path; a
        // selected row ignores darkMode.
        if (items[position].isSelect) {
            //设置点击项目的样式
            questionItemView.background =
                AppCompatResources.getDrawable(holder.itemView.context, R.drawable.question_view_item_select)
            questionItemView.option.setTextColor(holder.itemView.context.getColor(R.color.white))
            questionItemView.line.setBackgroundColor(holder.itemView.context.getColor(R.color.white))
            questionItemView.question.setTextColor(holder.itemView.context.getColor(R.color.white))
        } else if (darkMode) {
            // 深色模式默认样式
            questionItemView.background =
                AppCompatResources.getDrawable(holder.itemView.context, R.drawable.question_view_item_dark)
            questionItemView.option.setTextColor(holder.itemView.context.getColor(R.color.white))
            questionItemView.line.setBackgroundColor(holder.itemView.context.getColor(R.color.c_CCCDD6))
            questionItemView.question.setTextColor(holder.itemView.context.getColor(R.color.white))
        } else {
            // 浅色模式默认样式
            questionItemView.background =
                AppCompatResources.getDrawable(holder.itemView.context, R.drawable.question_view_item)
            questionItemView.option.setTextColor(holder.itemView.context.getColor(R.color.text_black))
            questionItemView.line.setBackgroundColor(holder.itemView.context.getColor(R.color.c_CCCDD6))
            questionItemView.question.setTextColor(holder.itemView.context.getColor(R.color.text_gray))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Builds the row in code from the parent's context, with no inflation, and viewType plays
        // no part.
        return OptionViewHolder(QuestionItemView(parent.context))
    }

    /**
     * Sets every text view that findTextViews returns for the row to 12 sp on each attach,
     * overriding any other size set on them before then.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val child: View = (holder as OptionViewHolder).itemView
        for (textView in findTextViews(child)) {
            textView.textSize = 12f
        }
    }

    /**
     * Applies the same 12 sp size as the row enters the recycled pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as OptionViewHolder)
        val child: View = holder.itemView
        for (textView in findTextViews(child)) {
            textView.textSize = 12f
        }
    }

    override
    fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list falls back to the base Adapter, which calls the full two-argument
        // bind; any non-empty payload only restyles the row, leaving its text and click handler as
        // they were.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 只刷新选择的状态
            val bindHolder = holder as OptionViewHolder
            val select = items[position].isSelect
            val questionItemView: QuestionItemView = bindHolder.questionView
            if (select) {
                questionItemView.background =
                    AppCompatResources.getDrawable(holder.itemView.context, R.drawable.question_view_item_select)
                questionItemView.option.setTextColor(holder.itemView.context.getColor(R.color.white))
                questionItemView.line.setBackgroundColor(holder.itemView.context.getColor(R.color.white))
                questionItemView.question.setTextColor(holder.itemView.context.getColor(R.color.white))
            } else if (darkMode) {
                // 深色模式默认样式
                questionItemView.background =
                    AppCompatResources.getDrawable(holder.itemView.context, R.drawable.question_view_item_dark)
                questionItemView.option.setTextColor(holder.itemView.context.getColor(R.color.white))
                questionItemView.line.setBackgroundColor(holder.itemView.context.getColor(R.color.c_CCCDD6))
                questionItemView.question.setTextColor(holder.itemView.context.getColor(R.color.white))
            } else {
                // 浅色模式默认样式
                questionItemView.background =
                    AppCompatResources.getDrawable(holder.itemView.context, R.drawable.question_view_item)
                questionItemView.option.setTextColor(holder.itemView.context.getColor(R.color.text_black))
                questionItemView.line.setBackgroundColor(holder.itemView.context.getColor(R.color.c_CCCDD6))
                questionItemView.question.setTextColor(holder.itemView.context.getColor(R.color.text_gray))
            }
        }
    }
}
