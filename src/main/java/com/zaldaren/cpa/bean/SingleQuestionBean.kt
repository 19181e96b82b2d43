package com.zaldaren.cpa.bean

/**
 * Only isTrue has neither a default nor var, so callers must supply it and it never changes
 * afterwards.
 */
data class SingleQuestionBean(

    // 题目内容
    var question:String,

    // 是否选择
    var isSelect:Boolean = false,

    // 是否正确
    val isTrue:Boolean,

    // 选项字母，如 A、B、C、D
    var letter:String = ""
)
