/*
 * Chapter progress as answeredNum against total, with typeFlag and subjectId defaulting to zero.
 */
package com.zaldaren.cpa.bean

data class ChapterBean(
    val answeredNum: Int,
    val chapterId: Int,
    val title: String,//章节标题
    val total: Int,
    var typeFlag: Int = 0,
    var subjectId: Int = 0,
    val cardId: Int
)
