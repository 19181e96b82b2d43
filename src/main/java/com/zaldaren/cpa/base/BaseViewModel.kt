/*
 * Runs suspend API calls in viewModelScope and turns each BaseResult into either a LiveData value,
 * a callback or an ErrorResultBean. A request optionally sets loadingStatus to true, runs the api
 * block on the IO dispatcher, then switches to Main to clear loading and branch on the result
 * code. Thrown exceptions are caught, mapped by type to a user-facing message and posted with code
 * -1. Subclasses share loadingStatus and errorData across all their requests, so the UI observes
 * one loading flag and one error stream per ViewModel.
 */
package com.zaldaren.cpa.base

import android.accounts.NetworkErrorException
import android.util.MalformedJsonException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.RetrofitManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Open so feature ViewModels can extend it and reuse mService and the request helpers.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Built on first access, so the Retrofit service is created only if a subclass actually makes
     * a request; the type argument of create() is inferred from ApiService.
     */
    val mService: ApiService by lazy { RetrofitManager.getInstance().create() }
    //内部赋值，外部监听
    var loadingStatus: MutableLiveData<Boolean> = MutableLiveData()

    //登陆
    var loginEd: MutableLiveData<Boolean> = MutableLiveData()
    //加载错误数据
    var errorData: MutableLiveData<ErrorResultBean> = MutableLiveData()

    /**
     * 使用MutableLiveData回调结果
     */
    fun <T : Any> launch(
        api: suspend CoroutineScope.() -> BaseResult<T>,
        liveData: MutableLiveData<T>, isShow: Boolean = true
    ) {
        // The value is set synchronously before the coroutine starts, so callers must be on the
        // main thread. With isShow false, loading is never raised but is still set to false later.
        if (isShow) {
            loadingStatus.value = true
        }
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    api().run {
                        // LiveData.value may only be set on the main thread, hence the switch back
                        // from IO before touching any LiveData.
                        withContext(Dispatchers.Main) {
                            loadingStatus.value = false
                            // For example, code 401 posts ErrorResultBean(401, ""), discarding the
                            // server message. Only codes outside 200, 401, 500 and 501 forward
                            // msg, and only 200 delivers data.
                            when (this@run.code) {
                                200 -> {
                                    liveData.value = this@run.data
                                }
                                501 -> {
                                    errorData.value = ErrorResultBean(this@run.code, "")
                                }
                                401 -> {
                                    errorData.value = ErrorResultBean(this@run.code, "")
                                }
                                500 -> {
                                    errorData.value = ErrorResultBean(this@run.code, "")
                                }
                                else -> {
                                    // 走到这里统统是失败回调了
                                    errorData.value =
                                        ErrorResultBean(this@run.code, this@run.msg)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // SocketTimeoutException is a subclass of InterruptedIOException, so it must stay
                // above that branch; otherwise timeouts would get the generic connection-failure
                // text.
                loadingStatus.value = false
                e.message
                e.printStackTrace()
                //走到这里统统是失败回调了
                //一般可能是解析异常、或者网络异常、超时异常等。
                //不同的异常，给用户不同的提示语
                val exMsg = when (e) {
                    is HttpException -> {
                        "网络异常"
                    }
                    is java.net.SocketTimeoutException -> {
                        "网络连接超时"
                    }
                     is UnknownHostException,is NetworkErrorException -> {
                        "请检查网络"
                    }
                     is MalformedJsonException,is JsonParseException -> {
                        "数据解析异常，请稍后重试"
                    }
                     is InterruptedIOException -> {
                        "服务器连接失败，请稍后重试"
                    }
                    is ConnectException -> {
                        "连接服务器失败"
                    }
                    else -> {
                        "服务器开小差了~"
                    }
                }
                // Code -1 separates exception failures from the server codes posted in the when
                // above.
                errorData.value = ErrorResultBean(-1, exMsg)
            }
        }
    }


    /**
     * 使用接口回调结果
     */
    fun <T : Any> launchByCallBack(
        api: suspend CoroutineScope.() -> BaseResult<T>,
        isShow: Boolean = true,
        back: MyHttpCallBack<T>? = null
    ) {
        if (isShow) {
            loadingStatus.value = true
        }
        // Mirrors launch, but delivers success through back instead of a LiveData. Failures still
        // go to errorData, so errorData observers see errors from both helpers.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    api().run {
                        withContext(Dispatchers.Main) {
                            loadingStatus.value = false
                            when (this@run.code) {
                                200 -> {
                                    // onSuccess always receives a fixed success message rather
                                    // than the server's msg.
                                    back?.onSuccess(this@run.data, "请求成功")
                                }
                                501 -> {
                                    errorData.value = ErrorResultBean(this@run.code, "")
                                    back?.onFail("")
                                }
                                401 -> {
                                    errorData.value = ErrorResultBean(this@run.code, "")
                                    back?.onFail("")
                                }
                                500 -> {
                                    errorData.value = ErrorResultBean(this@run.code, "")
                                    back?.onFail("")
                                }
                                else -> {
                                    // 走到这里统统是失败回调了
                                    errorData.value =
                                        ErrorResultBean(this@run.code, this@run.msg)
                                    // Code failures pass an empty string to onFail; only the
                                    // exception path passes a message.
                                    back?.onFail("")
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                loadingStatus.value = false
                e.message
                e.printStackTrace()
                //走到这里统统是失败回调了
                //一般可能是解析异常、或者网络异常、超时异常等。
                //不同的异常，给用户不同的提示语
                val exMsg = when (e) {
                    is HttpException -> {
                        "网络异常"
                    }
                    is java.net.SocketTimeoutException -> {
                        "网络连接超时"
                    }
                    is UnknownHostException,is NetworkErrorException -> {
                        "请检查网络"
                    }
                    is MalformedJsonException,is JsonParseException -> {
                        "数据解析异常，请稍后重试"
                    }
                    is InterruptedIOException -> {
                        "服务器连接失败，请稍后重试"
                    }
                    is ConnectException -> {
                        "连接服务器失败"
                    }
                    else -> {
                        "服务器开小差了~"
                    }
                }
                errorData.value = ErrorResultBean(-1, exMsg)
                // A cancelled coroutine skips onFail, although errorData has already been set on
                // the line above.
                if (e !is CancellationException) back?.onFail(exMsg)
            }
        }
    }

    /**
     * 通用请求接口方式
     */
    suspend fun <T> launchRequest(isShow: Boolean = true, request: suspend () -> BaseResult<T>) {
        // Although declared suspend, this only starts a new coroutine and returns immediately, so
        // callers cannot wait for the request to finish.
        viewModelScope.launch {
            if (isShow) {
                loadingStatus.value = true
            }
            try {
                // The returned BaseResult is not used here; catching every Throwable guarantees
                // that loading is cleared below.
                request()
            } catch (e: Throwable) {
                // 失败时同样关闭加载状态
            }
            loadingStatus.value = false

        }
    }
}
