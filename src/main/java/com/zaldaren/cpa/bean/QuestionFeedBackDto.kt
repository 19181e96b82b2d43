/*
 * Pairs a feedback title and index with a mutable flag that starts at 0.
 */
package com.zaldaren.cpa.bean

data class QuestionFeedBackDto(
    val title: String,
    val index: Int,
    var flag: Int = 0
)
