/*
 * Holds one answer's content and flag for a question, with questionType defaulting to zero.
 */
package com.zaldaren.cpa.bean

data class AnswerBean(
    val content: String,
    var answerFlag: Int,
    val questionId:Int,
    var questionType: Int = 0
)
