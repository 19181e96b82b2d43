/*
 * Immutable course listing holder: cover, description, video link, student count, type and avatar
 * strings.
 */
package com.zaldaren.cpa.network.resp

data class TcourseVo(
    val avatar: ArrayList<String>,
    val cover: String,
    val describe: String,
    val id: Int,
    val studentsNum: Int,
    val title: String,
    val videoUrl: String,
    val type: Int
)
