package com.zaldaren.cpa.bean

/**
 * 速记卡列表项
 */
data class ShorthandCardBean(
    val id: String,
    val title: String,
    val categoryType: String,
    val learningKnowledgePoints: Int,
    val knowledgePointsTotal: Int
)
