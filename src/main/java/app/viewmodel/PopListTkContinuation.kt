package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.PopListBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the service response as is; nothing is posted to popListLiveData here.
 */
suspend fun QuestionBankPracticeViewModel.getPopListTk()= mService.getPopListTk()

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class PopListTkContinuation(
    private val viewModel: QuestionBankPracticeViewModel,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<List<PopListBean>> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getPopListTk()
}
