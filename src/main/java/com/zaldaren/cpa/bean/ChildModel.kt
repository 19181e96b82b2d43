/*
 * Immutable name and sig pair, compared by value as a data class.
 */
package com.zaldaren.cpa.bean

data class ChildModel(val name: String, val sig: String)
