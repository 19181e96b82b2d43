package com.zaldaren.cpa.bean

/**
 * 笔记数据类
 */
data class MyNoteBean(
    val content: String, val createTime: String, val id: Int, val questionContent: String,
    val questionId: Int, val tag: Int, val title: String, val type: Int,
    val userId: Int, val subjectId: Int, val titleId: String? = "",
    val pTitleId: String? = "", val noteImgCount: Boolean
)
