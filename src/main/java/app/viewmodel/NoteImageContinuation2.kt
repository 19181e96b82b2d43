/*
 * Loads a note's images by id and publishes them only on response code 200.
 */
package app.viewmodel

suspend fun QuestionViewModel.getNoteImage(noteId: Int) {
    val result = mService.getNoteImage(noteId.toString())
    when (result.code) {
        200 -> noteImages.value = result.data
    }
}
