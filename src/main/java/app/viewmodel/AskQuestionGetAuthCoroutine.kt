package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Expression body returns getAuth's result to the caller without any change.
 */
suspend fun AskQuestionViewModel.askQuestionGetAuthCoroutine() = mService.getAuth()

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class AskQuestionGetAuthCoroutine(
    private val viewModel: AskQuestionViewModel,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<String> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.askQuestionGetAuthCoroutine()
}
