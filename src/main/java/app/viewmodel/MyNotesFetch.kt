package app.viewmodel

/**
 * Forwards the time range and page unchanged to myNotes.
 */
suspend fun MyNotesFetch(viewModel: MyNotesViewModel, startTime: String, endTime: String, page: Int) =
    viewModel.mService.myNotes(
        startTime,
        endTime,
        page
    )
