package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.network.req.Comprehensive

/**
 * 笔记
 */
data class MyNoteInfoBean(
val analysis: String,
val answersList: List<String>,
val chapterName: String,
val choiceTypeId: Int,
val choiceTypeName: String,
val comprehensive: List<Comprehensive>,
val options: List<OptionX>,
val questionId: Int,
val rightAnswers: String? = "",
val title: String,
val tquestionNotes: QquestionNotes,
val userAnswer: String
)
