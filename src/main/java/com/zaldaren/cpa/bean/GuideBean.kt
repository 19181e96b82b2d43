/*
 * Holds three string flags, each defaulting to "0".
 */
package com.zaldaren.cpa.bean

data class GuideBean(var basics: String = "0", var identity: String = "0", var objective: String = "0")
