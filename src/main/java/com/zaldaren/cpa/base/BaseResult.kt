package com.zaldaren.cpa.base

/**
 * 接口统一返回类
 */
data class BaseResult<out T>(
    val code: Int?,
    val msg: String?,
    val data: T
)
