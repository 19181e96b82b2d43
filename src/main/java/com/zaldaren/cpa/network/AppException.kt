/*
 * Wraps either a caught throwable, keeping its toString text as the message, or an explicit
 * message with a numeric error code.
 */
package com.zaldaren.cpa.network

/**
 * 自定义异常
 */
class AppException : Exception {

    var errorCode: Int = -1
    var errorMsg: String

    //根据异常生成错误信息
    constructor(e: Throwable) : super(e) {
        errorMsg = parseError(e)
    }
    private fun parseError(e: Throwable?): String {
            return e.toString()
    }

    constructor(errorMsg: String?, errorCode: Int) : super(errorMsg) {
        // A null message becomes the text "null", since toString on a null reference yields that.
        this.errorMsg = errorMsg ?: parseError(null)
        this.errorCode = errorCode
    }
}
