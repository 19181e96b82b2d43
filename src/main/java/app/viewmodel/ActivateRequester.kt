package app.viewmodel

import com.zaldaren.cpa.bean.ActivateReq
import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 激活请求类
 */
class ActivateRequester(
    private val viewModel: PopListViewModel,
    private val request: ActivateReq,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<Any> {
    /**
     * Returns the raw response, so the caller must check its code.
     */
    suspend fun fetch() = viewModel.mService.activate(request)

    override suspend fun invoke(scope: CoroutineScope) = fetch()
}
