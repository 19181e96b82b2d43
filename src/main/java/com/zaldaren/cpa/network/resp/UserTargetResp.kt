package com.zaldaren.cpa.network.resp

/**
 * The user's exam target, as written by app/user/updateTarget (UpdateTargetReq).
 */
data class UserTargetResp(
    val score: String?,
    val examinationTime: String?,
    val lastResult: String?,
    val learningWeakness: String?
)
