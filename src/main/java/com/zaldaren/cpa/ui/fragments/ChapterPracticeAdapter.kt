/*
 * Binds chapter rows to their title and answer progress. It marks the chapter last practised for a
 * subject and type by comparing the row with a value kept in the "base" MMKV store.
 */
package com.zaldaren.cpa.ui.fragments

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ChapterBean
import com.tencent.mmkv.MMKV
import app.data.TextFormatUtils

internal
class ChapterPracticeAdapter : BaseQuickAdapter<ChapterBean, BaseViewHolder>(R.layout.item_chapter_practice, null) {

    override fun convert(holder: BaseViewHolder, item: ChapterBean) {

        holder.setText(R.id.tv_title, item.title)

        holder.setText(R.id.tv_online, TextFormatUtils.buildAnswerProgress(item.answeredNum, item.total, ""))

        // Key pairs subject with type flag, e.g. subjectId 3 and typeFlag 1 give "3_1"; the stored
        // value is compared as a string with chapterId.
        val k = "${item.subjectId}_${item.typeFlag}"
        val isLastSeq = MMKV.mmkvWithID("base").decodeString(k) == item.chapterId.toString()
        // Exactly one of the two views is shown: the last-practised marker when the chapter
        // matches, otherwise the progress text.
        holder.setGone(R.id.tv_online,isLastSeq)
        holder.setGone(R.id.ll_last_seq,!isLastSeq)
    }
}
