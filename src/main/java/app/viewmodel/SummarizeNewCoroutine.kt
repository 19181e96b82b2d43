package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.SummarizeNewResp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Passes every argument to the service unchanged and in the same order.
 */
suspend fun SummarizeNewCoroutine(
        viewModel: AnalysisViewModel,
        exam: Int,
        kaoshi: Int,
        course: Int,
       type:String
) = viewModel.mService.summarizeNew(exam, kaoshi, course, type)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class SummarizeNewCoroutine(
    private val viewModel: AnalysisViewModel,
    private val exam: Int,
    private val kaoshi: Int,
    private val course: Int,
    private val type: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> BaseResult<SummarizeNewResp> {
    override suspend fun invoke(scope: CoroutineScope) =
        SummarizeNewCoroutine(viewModel, exam, kaoshi, course, type)
}
