/*
 * Card question with fixed id, subject, answer and shorthandCardId, while subType, analysis and
 * sOption stay mutable.
 */
package com.zaldaren.cpa.bean

data class CardQuestionBean(
        val id: Int,
        val subject: String,
        var subType: Int,
        var analysis: String,
        var sOption: String,
        val answer: String,
        val shorthandCardId: String
)
