/*
 * Deletes a note image by id and discards the service's result.
 */
package app.viewmodel

suspend fun QuestionViewModel.questionDeleteNoteImageCoroutine(noteImageId:Int)  {
    mService.deleteNoteImage(noteImageId)
}
