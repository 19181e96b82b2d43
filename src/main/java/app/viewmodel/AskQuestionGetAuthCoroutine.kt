package app.viewmodel

/**
 * Expression body returns getAuth's result to the caller without any change.
 */
suspend fun AskQuestionViewModel.askQuestionGetAuthCoroutine() = mService.getAuth()
