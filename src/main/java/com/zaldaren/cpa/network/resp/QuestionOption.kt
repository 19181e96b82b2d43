/*
 * Describes one answer option of a question, with its content, correctness flag and analysis.
 */
package com.zaldaren.cpa.network.resp

data class QuestionOption(
    val analysis: String,
    var content: String,
    val id: Int,
    val isTrue: Boolean,
    val px: Int,
    var questionsId: Int,
    val answerFlag: Int,
    val formInput:String,
    val loption:String
)
