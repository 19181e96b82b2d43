package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Expression body returns cancelCollection's result directly to the caller.
 */
suspend fun StenographyCardViewModel.cancelCollectionCoroutine(collectionId: String) = mService.cancelCollection(collectionId)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class CancelCollectionCoroutine(
    private val viewModel: StenographyCardViewModel,
    private val collectionId: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<Any> {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.cancelCollectionCoroutine(collectionId)
}
