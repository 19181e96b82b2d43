package app.viewmodel

import com.zaldaren.cpa.bean.ActivateReq

/**
 * 激活请求类
 */
class ActivateRequester(
    private val viewModel: MainViewModel,
    private val request: ActivateReq
) {
    /**
     * Returns the raw response, so the caller must check its code.
     */
    suspend fun fetch() = viewModel.mService.activate(request)
}
