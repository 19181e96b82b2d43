package app.viewmodel

/**
 * Returns the raw service response for the caller to unwrap.
 */
suspend fun NoteDetailViewModel.analysisInfo(key:String) = mService.analysisInfo(key)
