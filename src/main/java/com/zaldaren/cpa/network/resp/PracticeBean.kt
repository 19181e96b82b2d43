package com.zaldaren.cpa.network.resp

/**
 * 正确率
 */
data class PracticeBean(
    val accuracy: Int,
    val percent: Int,
    val qnumber: Int,
    val total: Int,
    val trueNum: Int,
    val singleAccuracy: Int? = 0,
    val singleQnumber: Int? = 0,
    val multipleAccuracy: Int? = 0,
    val multipleQnumber: Int? = 0
)
