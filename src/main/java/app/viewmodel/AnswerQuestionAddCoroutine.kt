package app.viewmodel

import com.zaldaren.cpa.network.req.QuestionAddReq
import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the service records the submitted question.
 */
suspend fun AskQuestionViewModel.answerQuestionAddCoroutine(answerQuestionAddReq: QuestionAddReq) =
    mService.answerQuestionAdd(answerQuestionAddReq)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class AnswerQuestionAddCoroutine(
    private val viewModel: AskQuestionViewModel,
    private val req: QuestionAddReq,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<Any> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.answerQuestionAddCoroutine(req)
}
