package com.zaldaren.cpa.bean

/**
 * <p>
 * Model 实体类
 * <p>
 */
data class PopListBean(
    val buttonCopywriting: String,
    val createTime: String,
    val forUsers: String,
    val id: Int,
    val imageUrl: String,
    val reflowMethod: String,
    val sort: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val url: String
)
