package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Block body discards deleteNote's result, so callers always get Unit.
 */
suspend fun QuestionViewModel.questionDeleteNoteCoroutine(noteId:Int)  {
    mService.deleteNote(noteId)
}

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class QuestionDeleteNoteCoroutine(
    private val viewModel: QuestionViewModel,
    private val noteId: Int,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.questionDeleteNoteCoroutine(noteId)
    }
}
