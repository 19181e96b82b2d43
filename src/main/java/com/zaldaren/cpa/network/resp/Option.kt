/*
 * Immutable data holding one question choice's tag, description, answerFlag and questionId.
 */
package com.zaldaren.cpa.network.resp

data class Option(
    val answerFlag: Int,
    val description: String,
    val questionId: Int,
    val tag: String
)
