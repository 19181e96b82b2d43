/*
 * Carries a registration response: an image string and two separate lists of DanmuBean items.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.DanmuBean

import java.util.ArrayList

data class RegisterResponse(
    val img: String,
    val chats1: ArrayList<DanmuBean>,
    val chats2: ArrayList<DanmuBean>
)
