/*
 * Mutable user profile holder; every field has a default, so no-argument construction works.
 */
package com.zaldaren.cpa.bean

data class UserInfoBean(
    var userId:String = "",
    var nickName:String = "",
    var avatar:String = "",
    var isMember:Boolean = false,
    var days:Int = 0,
    var expireTime:String = ""
)
