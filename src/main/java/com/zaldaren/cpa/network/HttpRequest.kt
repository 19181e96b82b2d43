/*
 * Runs a MyHttpManager's request in a coroutine on the main dispatcher, passing it a service from
 * RetrofitManager.create(), and returns the launched Job. Any exception thrown is logged and its
 * stack trace printed instead of propagating.
 */
package com.zaldaren.cpa.network

import android.accounts.NetworkErrorException
import android.util.MalformedJsonException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.google.gson.JsonParseException

object HttpRequest {

    fun executeAsync(http: MyHttpManager) = CoroutineScope(Dispatchers.Main).launch {
        try {
            // This scope starts on Main, so any blocking work in execute runs on the main thread
            // unless execute switches dispatcher.
            http.execute(RetrofitManager.create())
        } catch (e: Exception) {
            "executeAsync.Exception: ${e.message}".log("Exception")
            e.printStackTrace()
            if(e is HttpException || e is SocketTimeoutException // 超时
                || e is UnknownHostException || e is NetworkErrorException // 无网络连接
                || e is MalformedJsonException || e is JsonParseException // json解析错误
                || e is InterruptedIOException
                || e is ConnectException // 网络不通
            ){
            }
        }
    }

}
