/*
 * Binds note cards. Each card and its inner ll_sub panel are coloured by note type, then filled
 * with the creation time, content, title and question text.
 */
package com.zaldaren.cpa.ui.fragments

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.MyNoteBean

class NotesAdapter : BaseQuickAdapter<MyNoteBean, BaseViewHolder>(
    layoutResId = R.layout.item_notes
) {

    override fun convert(holder: BaseViewHolder, item: MyNoteBean) {
        // Types 1, 2 and 3 pick the red, yellow and blue ll_sub drawables, each with its matching
        // card background. Any other type sets no background here.
        when (item.type) {
            1 -> {
                holder.itemView.setBackgroundResource(R.drawable.note_card_bg)
                holder.setBackgroundResource(R.id.ll_sub,R.drawable.notes_red_12dp)
            }
            2 -> {
                holder.itemView.setBackgroundResource(R.drawable.note_card_yellow_bg)
                holder.setBackgroundResource(R.id.ll_sub,R.drawable.notes_yellow_12dp)
            }
            3 -> {
                holder.itemView.setBackgroundResource(R.drawable.note_card_blue_bg)
                holder.setBackgroundResource(R.id.ll_sub,R.drawable.notes_blue_12dp)
            }
        }

        holder.setText(R.id.tv_createTime, item.createTime)


        val contentTv = holder.itemView.findViewById<TextView>(R.id.tv_content)
        // When noteImgCount is true, a fixed suffix led by two spaces is appended to the content.
        // Otherwise the content is shown unchanged.
        holder.setText(R.id.tv_content, if (item.noteImgCount) {
            item.content + "  \uD83C\uDFDE\uFE0F"
        } else {
            item.content
        })

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_questionContent, item.questionContent)
    }
}
