/*
 * Holds one chapter answering record: correct answers against the total, accuracy, answer time,
 * and the creation and formatted dates.
 */
package com.zaldaren.cpa.bean

data class TakeQuestionRecordBean(
    val accuracy: Int,
    val answerTime: Long,
    val chapterId: Int,
    val chapterName: String,
    val correctNumber: Int,
    val createTime: String,
    val id: Int,
    val subjectId: Int,
    val tag: Int,
    val total: Int,
    val userId: Int,
    val formatDate: String
)
