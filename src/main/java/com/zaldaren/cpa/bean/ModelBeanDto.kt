/*
 * Pairs a module name, subject id and icon; selFlag sits outside equals, hashCode and copy.
 */
package com.zaldaren.cpa.bean

/**
 * 模块信息
 */
data class ModelBeanDto(val name: String, val subjectId: Int, var icon: Int) {
    var selFlag = 0
}
