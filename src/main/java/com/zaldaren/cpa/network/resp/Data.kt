/*
 * Pairs one BusinessCard with a separate wxTag string.
 */
package com.zaldaren.cpa.network.resp

data class Data(
    val businessCard: BusinessCard,
    val wxTag: String
)
