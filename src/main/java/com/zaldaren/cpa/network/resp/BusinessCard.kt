/*
 * Holds one business card record with names, contact, picture, count, limit and time-range fields;
 * createtime is typed Any, so this class does not fix its type.
 */
package com.zaldaren.cpa.network.resp

data class BusinessCard(
    val beteenNum: String,
    val businesscard: String,
    val cardbindnum: Int,
    val cardlimit: Int,
    val createtime: Any,
    val currentprobability: Int,
    val dayNum: String,
    val endTime: String,
    val id: Int,
    val isdel: String,
    val mouthNum: String,
    val name: String,
    val nickname: String,
    val pictureaddress: String,
    val startTime: String,
    val wechatnumber: String,
    val wechatqrcode: String,
    val tag: String
)
