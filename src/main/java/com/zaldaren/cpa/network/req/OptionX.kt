/*
 * One option of a question: its tag, text, answer flag and question ID.
 */
package com.zaldaren.cpa.network.req

data class OptionX(
    val answerFlag: Int,
    val description: String,//选项的文字
    val questionId: Int,
    val tag: String //选择标签
)
