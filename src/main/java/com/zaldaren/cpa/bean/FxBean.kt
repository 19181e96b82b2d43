package com.zaldaren.cpa.bean

/**
 * errorNum is the number of wrong answers for questionId.
 */
data class FxBean(val questionId: Long, val errorNum: Double)// 题id 题错误笔数
