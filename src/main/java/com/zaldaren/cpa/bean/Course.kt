/*
 * Value for one course, in which only tag can change and tag starts empty.
 */
package com.zaldaren.cpa.bean

data class Course(
    val avatar: List<String>,
    val cover: String,
    val describe: String,
    val id: Int,
    val studentsNum: Int,
    val title: String,
    val videoUrl: String,
    var tag: String = ""
)
