package app.viewmodel

/**
 * Block body discards deleteNote's result, so callers always get Unit.
 */
suspend fun QuestionViewModel.questionDeleteNoteCoroutine(noteId:Int)  {
    mService.deleteNote(noteId)
}
