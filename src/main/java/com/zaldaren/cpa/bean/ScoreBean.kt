/*
 * Pairs a fixed id and name with a mutable sel value that defaults to 0.
 */
package com.zaldaren.cpa.bean

data class ScoreBean(val id: Int, val name: String, var sel: Int = 0
)
