package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.RegisterResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the service returns the gift data.
 */
suspend fun LiwuViewModel.liwuCoroutine()= mService.getLiwu()

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class LiwuCoroutine(private val viewModel: LiwuViewModel, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> BaseResult<RegisterResponse> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.liwuCoroutine()
}
