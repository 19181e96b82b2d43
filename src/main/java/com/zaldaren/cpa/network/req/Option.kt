/*
 * Holds the same four fields as OptionX: flag, text, question ID and tag.
 */
package com.zaldaren.cpa.network.req

data class Option(
    val answerFlag: Int,
    val description: String,
    val questionId: Int,
    val tag: String
)
