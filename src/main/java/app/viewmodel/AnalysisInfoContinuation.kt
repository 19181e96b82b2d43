package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.MyNoteInfoBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the raw service response for the caller to unwrap.
 */
suspend fun NoteDetailViewModel.analysisInfo(key:String) = mService.analysisInfo(key)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class AnalysisInfoContinuation(
    private val viewModel: NoteDetailViewModel,
    private val questionId: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<MyNoteInfoBean> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.analysisInfo(questionId)
}
