/*
 * Mutable holder for one chapter's answer results: counts, accuracy, time taken and the list of
 * answers.
 */
package com.zaldaren.cpa.bean

/**
 * category defaults to 1; every other field starts at zero or empty.
 */
data class SaveRequestBody(
    var chapterId: Int = 0,
    var tag: Int = 0,
    var answerTime: Long = 0,
    var total: Int = 0,
    var accuracy: Int = 0,
    var correctNumber: Int = 0,
    var subjectId: Int = 0,
    var chapterName: String = "",
    var list: MutableList<AnswerBean> = ArrayList(),
    var singleNumber: Int = 0,
    var manyNumber: Int = 0,
    var category: Int = 1
)
