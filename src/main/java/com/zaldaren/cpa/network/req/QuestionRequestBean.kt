/*
 * Holds one question with its title, options, correct and user answers, analysis, chapter and
 * type; userAnswer defaults to an empty string.
 */
package com.zaldaren.cpa.network.req

data class QuestionRequestBean(
    val analysis: String,
    val answersList: List<String>,
    val chapterId: Int,
    val choiceTypeId: Int,
    val choiceTypeName: String,
    val comprehensive: ArrayList<Comprehensive>? = null,
    val isCollect: Boolean,
    val options: List<Option>,
    val quesIndexNum: Any,
    val questionId: Int,
    val title: String,
    val chapterName:String,
    val rightAnswers:String,
    val userAnswer: String? = "",
)
