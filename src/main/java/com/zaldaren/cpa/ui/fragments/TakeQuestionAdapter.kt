/*
 * Binds practice-record rows. Each row shows correct answers against the total, the record's kind
 * with its chapter name, the accuracy percentage, the submit time and the answering duration.
 */
package com.zaldaren.cpa.ui.fragments

import app.data.TextFormatUtils
import app.data.formatDuration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.TakeQuestionRecordBean

class TakeQuestionAdapter :
    BaseQuickAdapter<TakeQuestionRecordBean, BaseViewHolder>(layoutResId = R.layout.item_take_qeustion) {

    override fun convert(holder: BaseViewHolder, item: TakeQuestionRecordBean) {
        holder.setText(R.id.tv_correctNumber, TextFormatUtils.buildAnswerProgress(item.correctNumber, item.total, "答对数量："))
        holder.setText(
            R.id.tv_chapterName, (when(item.tag) {
                2 -> "章节"
                3 -> "历年"
                4 -> "模拟"
                else -> "考点"
            }) + "：${item.chapterName}"
        )
        holder.setText(R.id.tv_accuracy, "正确率：${item.accuracy}%")
        holder.setText(R.id.tv_createTime, "提交时间：${item.formatDate}")
        holder.setText(R.id.tv_answerTime, "答题时长：${formatDuration(item.answerTime)}")
    }
}
