package app.viewmodel

import com.zaldaren.cpa.network.req.CollectBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Only code 200 is handled. Only a true result runs the callback, but false is still posted so
 * observers see both outcomes.
 */
suspend fun StatusViewModel.collect(bean:CollectBean,func:()->Unit) {
    mService.collect(bean).takeIf { it.code == 200 }?.run {
        val flag = data as Boolean
        if (flag)
            func()
        flagLiveData.postValue(flag)
    }
}

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class CollectContinuation(
    private val viewModel: StatusViewModel,
    private val bean: CollectBean,
    private val func: () -> Unit,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.collect(bean, func) }
}
