package app.viewmodel

/**
 * The int id is sent as a string, and the response data is posted to noteImagesLiveData.
 */
suspend fun NoteDetailViewModel.getNoteImage(noteId:Int) =mService.getNoteImage(noteId.toString()).operation {
    noteImagesLiveData.h(data)
}
