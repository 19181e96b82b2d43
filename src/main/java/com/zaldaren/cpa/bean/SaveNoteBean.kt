/*
 * Mutable holder for a rich-text note and the question, subject and tag it belongs to.
 */
package com.zaldaren.cpa.bean

/**
 * Every field has a default, so an empty instance can be built and then filled in.
 */
data class SaveNoteBean(
    var content: String = "",  //富文本笔记
    var questionContent: String = "", //题干内容
    var questionId: String = "", //题目id
    var subjectId: Int = 0,
    var tag: String = "", //总结重点中的标签
    var title: String = "",  //题目标题
    var type: String = "",  //题目类型
    var titleId: String? = "",
    var pTitleId: String? = ""
)
