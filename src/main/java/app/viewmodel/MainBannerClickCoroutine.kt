package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the banner id and isIndex unchanged to the service.
 */
suspend fun PopListViewModel.sendClickBanner(id: Int, isIndex: Int) = mService.clickBanner(id, isIndex)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class MainBannerClickCoroutine(
    private val viewModel: PopListViewModel,
    private val id: Int,
    private val isIndex: Int,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<Any> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendClickBanner(id, isIndex)
}
