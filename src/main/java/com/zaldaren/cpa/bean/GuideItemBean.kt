/*
 * Holds a name plus an optional isRecommended string, which defaults to null.
 */
package com.zaldaren.cpa.bean

data class GuideItemBean(val name: String, val isRecommended: String? = null)
