/*
 * Describes one question from a network response: its options, the user's answer, analysis,
 * chapter, and optional notes or Q&A data.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.network.req.Comprehensive

/**
 * Three fields are var and may be reassigned after construction; img and video default to empty
 * strings when not supplied.
 */
data class Question(
    val analysis: String,
    val answerFlag: Int,
    val answersList: List<String>?,
    val chapterId: Int,
    val choiceTypeId: Int,
    val choiceTypeName: String,
    var comprehensive: MutableList<Comprehensive>,
    val isCollect: Boolean,
    val options: List<Option>,
    val quesIndexNum: Any?,
    val questionId: Int,
    val rightAnswers: Any?,
    val title: String,
    val userAnswer: String,
    val chapterName:String,
    var answerQuestionVo:AnswerQuestionVo?,//问答
    //笔记
    var tquestionNotes: TQuestionNotes?,
    val img: String? = "",
    val video: String? = ""
)
