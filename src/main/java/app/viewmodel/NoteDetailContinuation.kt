package app.viewmodel

/**
 * All four ids go to the service in this order and are passed through unconverted.
 */
suspend fun NoteDetailViewModel.getAnalysisWithNote(noteId:String,questionId:String,courseId:String,chapterId:String) = mService.getNoteDetail(noteId, questionId, courseId, chapterId)
