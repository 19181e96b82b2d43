/*
 * Carries an optional error code and message that BaseVmFragment observes.
 */
package com.zaldaren.cpa.base

data class ErrorResultBean(
    val errorCode: Int?,
    val errorMsg: String?
)
