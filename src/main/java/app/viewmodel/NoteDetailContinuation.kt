package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.MyNoteInfoBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * All four ids go to the service in this order and are passed through unconverted.
 */
suspend fun NoteDetailViewModel.getAnalysisWithNote(noteId:String,questionId:String,courseId:String?,chapterId:String?) =
    mService.getNoteDetail(noteId, questionId, courseId, chapterId)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class NoteDetailContinuation(
    private val viewModel: NoteDetailViewModel,
    private val questionId: String,
    private val tag: String,
    private val titleId: String?,
    private val pTitleId: String?,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<MyNoteInfoBean> {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.getAnalysisWithNote(questionId, tag, titleId, pTitleId)
}
