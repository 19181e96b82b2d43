/*
 * Same fields as Option; MyNoteInfoBean keeps its options list as this type.
 */
package com.zaldaren.cpa.network.resp

data class OptionX(
    val answerFlag: Int,
    val description: String,
    val questionId: Int,
    val tag: String
)
