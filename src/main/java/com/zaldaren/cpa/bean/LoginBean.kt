package com.zaldaren.cpa.bean

/**
 * 登录成功返回对象
 */
data class LoginBean(val token: String, val isNew: Int, val userId: Int, val inside: Int)
