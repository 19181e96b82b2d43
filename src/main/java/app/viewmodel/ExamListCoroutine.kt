package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq
import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.ExamListBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Binder for use case examList.
 *
 * @property viewModel target view model.
 * @property request PractiseChapterReq
 */
class ExamListCoroutine(
    private val viewModel: QuestionBankPracticeViewModel,
    private val request: PractiseChapterReq,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<ArrayList<ExamListBean>> {
    /**
     * The request object is sent as is on each invocation.
     */
    suspend operator fun invoke() = viewModel.mService.examList(request)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
