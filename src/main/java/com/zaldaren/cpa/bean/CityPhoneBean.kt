/*
 * Immutable record pairing an international code and name with an integer id and status.
 */
package com.zaldaren.cpa.bean

data class CityPhoneBean(
    val id: Int,
    val internationalCode: String,
    val internationalName: String,
    val status: Int
)
