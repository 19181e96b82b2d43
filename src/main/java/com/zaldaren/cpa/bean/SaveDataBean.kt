/*
 * Bundles a list of questions together with an integer currentQuestion value.
 */
package com.zaldaren.cpa.bean

data class SaveDataBean(
    val questionList: ArrayList<QuestionBean>, val currentQuestion: Int
)
