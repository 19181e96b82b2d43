package com.zaldaren.cpa.network

interface NetCode {
    companion object {
        // 错误码
        const val TOKEN_INVALID_= 401 // token 失效
        /**
         * Both 401 and 501 mean the token is no longer valid.
         */
        const val TOKEN_INVALID = 501 // token 失效
        const val RESP_SUCCESS = 200 // 成功
        const val SERERROR = 500 // 失败
    }
}
