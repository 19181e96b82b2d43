package com.zaldaren.cpa.network.resp

/**
 * One week period of the statistics tabs: key identifies the week, value is its label.
 */
data class Week(val key: String, val value: String)
