/*
 * Pairs an integer count with a string value called rq.
 */
package com.zaldaren.cpa.bean

data class RateMarkBean(
    val count: Int,
    val rq: String
)
