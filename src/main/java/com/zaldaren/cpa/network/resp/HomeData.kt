/*
 * Pairs one image string with a list of DanmuBean entries.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.DanmuBean

import java.util.ArrayList

data class HomeData(
    val imgOne: String,
    val chats: ArrayList<DanmuBean>,
)
