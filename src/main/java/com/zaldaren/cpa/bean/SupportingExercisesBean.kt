/*
 * Holds one node of a nested exercise tree, with its own child nodes and a mutable expanded flag.
 */
package com.zaldaren.cpa.bean

import java.util.ArrayList

data class SupportingExercisesBean
(
    val id: String,
    val fatherId: String,
    val name: String,
    val subjectCount: Int,
    val answeredCorrectly: Int,
    val children: ArrayList<SupportingExercisesBean>,
    var isExpanded: Boolean = false
)
