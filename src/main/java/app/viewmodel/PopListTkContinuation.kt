package app.viewmodel

/**
 * Returns the service response as is; nothing is posted to popListLiveData here.
 */
suspend fun QuestionBankPracticeViewModel.getPopListTk()= mService.getPopListTk()
