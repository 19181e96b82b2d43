package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.MyNoteBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the tag, type and subject unchanged to myNotes.
 */
suspend fun MyNotesFetch(viewModel: MyNotesViewModel, tag: String?, type: String?, subjectId: Int) =
    viewModel.mService.myNotes(
        tag,
        type,
        subjectId
    )

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class MyNotesFetch(
    private val viewModel: MyNotesViewModel,
    private val tag: String?,
    private val type: String?,
    private val subjectId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> BaseResult<ArrayList<MyNoteBean>> {
    override suspend fun invoke(scope: CoroutineScope) =
        MyNotesFetch(viewModel, tag, type, subjectId)
}
