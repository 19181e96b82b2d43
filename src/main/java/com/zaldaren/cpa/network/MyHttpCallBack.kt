/*
 * Success delivers typed data with a message; failure delivers only a message.
 */
package com.zaldaren.cpa.network

interface MyHttpCallBack<T> {
    fun onSuccess(data: T, msg : String)
    fun onFail(msg: String)
}
