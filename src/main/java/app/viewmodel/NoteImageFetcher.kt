/*
 * Fetches a note's image into the view model's cache under its note id, then calls onFinished.
 */
package app.viewmodel

/**
 * 笔记图片请求类
 */
class NoteImageFetcher(
    private val viewModel: QuestionViewModel,
    private val noteId: Int,
    private val onFinished: () -> Unit
) {
    suspend fun fetch() {
        val result = viewModel.mService.getNoteImage(noteId.toString())
        // On any non-200 code, the cache is left unchanged and onFinished is not called.
        if (result.code == 200) {
            viewModel.noteImageCache[noteId] = result.data
            onFinished()
        }
    }
}
