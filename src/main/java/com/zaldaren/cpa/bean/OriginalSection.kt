/*
 * SectionEntity item whose isHeader marks header rows; bean carries any payload, and the vars hold
 * mutable per-row state.
 */
package com.zaldaren.cpa.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * <p>
 * Model 实体类
 * <p>
 */
data class OriginalSection(
    override val isHeader: Boolean,
    var bean: Any? = null
) : SectionEntity {
    var indexChildren = 0
    var allIndexChild = 0
    var childrenLast = false
    var playFlag = false
}
