/*
 * Immutable value that holds a question id, a title and a choice type name.
 */
package com.zaldaren.cpa.bean

data class CollectionInfoBean(
    val choiceTypeName: String,
    val questionId: Int,
    val title: String
)
