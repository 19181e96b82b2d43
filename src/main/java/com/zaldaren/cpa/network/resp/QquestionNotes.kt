/*
 * Immutable record of a user's note on a question, held in MyNoteInfoBean.tquestionNotes.
 */
package com.zaldaren.cpa.network.resp

data class QquestionNotes(
    val content: String,
    val createTime: String,
    val id: Int,
    val questionContent: String,
    val questionId: Int,
    val tag: Int,
    val title: String,
    val type: Int,
    val userId: Int
)
