/*
 * Holds a token, process id, equipment number and authcode; the default for oaid depends on
 * AppUtils.getChannel().
 */
package com.zaldaren.cpa.bean

import util.AppUtils

data class OnePassTokenBean(
    val token: String,
    val process_id: String,
    val equipmentNo: String,
    val authcode: String,
    val oaid: String = if ("oppo" == AppUtils.getChannel()) "AApplication.app.mOaid" else ""
)
