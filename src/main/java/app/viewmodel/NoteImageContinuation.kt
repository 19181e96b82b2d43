package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The int id is sent as a string, and on code 200 the response data is posted to
 * noteImagesLiveData.
 */
suspend fun NoteDetailViewModel.getNoteImage(noteId:Int) =mService.getNoteImage(noteId.toString())
    .takeIf { it.code == 200 }?.run {
    noteImagesLiveData.postValue(data)
}

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class NoteImageContinuation(
    private val viewModel: NoteDetailViewModel,
    private val noteId: Int,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.getNoteImage(noteId) }
}
