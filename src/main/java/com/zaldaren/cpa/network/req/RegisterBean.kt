/*
 * Holds four registration answers as strings, each defaulting to empty.
 */
package com.zaldaren.cpa.network.req

data class RegisterBean(
    var basics: String = "",
    var identity: String = "",
    var objective: String = "",
    var subjects: String = ""
)
