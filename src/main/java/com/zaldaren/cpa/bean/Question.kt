package com.zaldaren.cpa.bean

import com.zaldaren.cpa.network.resp.QuestionOption

/**
 * <p>
 * Model 实体类
 * <p>
 */
data class Question(
    var id: Int = 0,
    var questionId: Int = 0,
    val questionOption: List<QuestionOption>,
    var title: String = "",
    var userAnswer: String = ""
)
