/*
 * Groups statistics by month, week and year, with weeks held as Week entries.
 */
package com.zaldaren.cpa.network.resp

data class FenXiResp(val month: List<String>, val week: List<Week>, val year: List<String>)
