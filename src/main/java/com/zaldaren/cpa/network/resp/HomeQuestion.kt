/*
 * Wraps a single non-null problem string, with no default value.
 */
package com.zaldaren.cpa.network.resp

data class HomeQuestion(
    val problem: String,
)
