/*
 * Passes all five nullable filters, unchanged and in order, to the service's list request.
 */
package app.viewmodel

suspend fun AskQuestionViewModel.answerQuestionListCoroutine(
        subjectId: String?, userId: String?,
        isNot: String?, search: String?, questionId: String?
) = mService.answerQuestionGetList(
        subjectId, userId, isNot, search, questionId
)
