/*
 * Holds a title and an update time, both kept as plain strings.
 */
package com.zaldaren.cpa.network.resp

data class HomeSeason(
    val title: String,
    val updateTime: String,
)
