/*
 * Holder of subject id, name and image URL strings; only the id is immutable.
 */
package com.zaldaren.cpa.bean

data class ZhiNanBean(val subjectId: String,var subjectName: String,var imgUrl: String)
