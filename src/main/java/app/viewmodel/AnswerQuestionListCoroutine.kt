package app.viewmodel

/**
 * Five String ids pass through in order, so a swapped pair still compiles.
 */
suspend fun AskQuestionViewModel.answerQuestionListCoroutine(
        courseId: String, chapterId: String,
        paperId: String, examId: String, questionId: String
) = mService.answerQuestionGetList(
        courseId, chapterId, paperId, examId, questionId
)
