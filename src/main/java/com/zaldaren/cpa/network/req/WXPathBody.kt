/*
 * Holds two mutable strings, equipmentNo and source, each defaulting to empty.
 */
package com.zaldaren.cpa.network.req

data class WXPathBody(
    var equipmentNo: String = "",
    var source: String = "",
)
