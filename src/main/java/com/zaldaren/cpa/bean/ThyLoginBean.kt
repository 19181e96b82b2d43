/*
 * Immutable single-field holder for a token string, compared by value.
 */
package com.zaldaren.cpa.bean

data class ThyLoginBean(
    val token: String
)
