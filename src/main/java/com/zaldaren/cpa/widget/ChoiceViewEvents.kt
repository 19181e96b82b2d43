/*
 * Feeds a RecyclerView with answer-option rows, each a QuestionItemView showing an option letter
 * and its text. Each row takes one of three styles: selected, unselected in dark mode, or
 * unselected in light mode. setItems swaps in a new list, recounts the selections and triggers a
 * full rebind. A full bind sets the text, the style and a click handler, while a bind with a
 * payload only restyles the row. darkMode is read at bind time, so a change shows only on rows
 * bound after it, and the text views in each row are held at 12 sp on attach and recycle.
 */
package com.zaldaren.cpa.widget

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.findTextViews
import app.ui.handlers.OptionClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SingleQuestionBean
import androidx.appcompat.content.res.AppCompatResources

class ChoiceViewEvents : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Updated only by setItems to the new list size; getItemCount reads items.size directly, so
     * the starting value of 2 does not limit the row count.
     */
    var listSize = 2
    // 记录选择的答案个数
    var selectedCount = 0
    var listener: AnswerSelectListener? = null
    var darkMode = false
    /**
     * Holds the very list passed to setItems, not a copy, so later edits the caller makes to that
     * list show up here and through options without any notify call.
     */
    private var items = ArrayList<SingleQuestionBean>()
    val options: ArrayList<SingleQuestionBean> get() = items

    /**
     * Counts the rows whose isSelect is true, e.g. four options with one selected give listSize 4
     * and selectedCount 1, and an empty list gives 0 and 0; notifyDataSetChanged then rebinds
     * every visible row, and the lint warning about that call is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(arrayList: ArrayList<SingleQuestionBean>) {
        items = arrayList
        listSize = arrayList.size
        selectedCount = 0
        for (element in arrayList) {
            if (element.isSelect) {
                selectedCount++
            }
        }
        notifyDataSetChanged()
    }

    interface AnswerSelectListener {
        fun onOptionClick(answer: String)
    }

    /**
     * Wraps a QuestionItemView; every bind and lifecycle method casts to this type, which holds
     * because onCreateViewHolder builds only this holder.
     */
    class QuestionViewHolder(val questionView: QuestionItemView) :
        RecyclerView.ViewHolder(questionView)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Full bind: the selected style takes priority, and darkMode is consulted only for unselected
     * rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val questionItemsViewHolder = holder as QuestionViewHolder
        val questionItemView = questionItemsViewHolder.questionView
        questionItemView.option.text = items[position].letter
        questionItemView.question.text = items[position].question
        if (items[position].isSelect) {
            //设置点击项目的样式
            questionItemView.background =
                holder.itemView.context.getDrawable(R.drawable.question_view_item_select)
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
        // A new OptionClickListener is attached on each full bind with the position at that
        // moment; the payload bind does not replace it.
        questionItemView.setOnClickListener(
            OptionClickListener(
                this@ChoiceViewEvents,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Builds the row in code from the parent's context, with no layout inflation, and viewType
        // plays no part.
        return QuestionViewHolder(QuestionItemView(parent.context))
    }

    /**
     * Sets every text view that findTextViews returns for the row to 12 sp each time the row is
     * attached, overriding any other size set on them before attach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val child: View = (holder as QuestionViewHolder).itemView
        for (textView in findTextViews(child)) {
            textView.textSize = 12f
        }
    }

    /**
     * Applies the same 12 sp size as the row enters the recycled pool, so a reused row starts from
     * it again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as QuestionViewHolder);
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
        // With no payload, the base Adapter routes to the two-argument onBindViewHolder for a full
        // bind; any non-empty payload, whatever it holds, takes the restyle-only path.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 只刷新选择的状态
            val bindHolder = holder as QuestionViewHolder
            // Only the style is refreshed here; the letter, the question text and the click
            // handler keep the values from the last full bind.
            val select = items[position].isSelect
            val questionItemView: QuestionItemView = bindHolder.questionView
            if (select) {
                //设置点击项目的样式
                questionItemView.background =
                    holder.itemView.context.getDrawable(R.drawable.question_view_item_select)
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
