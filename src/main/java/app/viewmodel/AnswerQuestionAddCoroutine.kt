package app.viewmodel

import com.zaldaren.cpa.network.req.QuestionAddReq

/**
 * Suspends until the service records the submitted question.
 */
suspend fun AskQuestionViewModel.answerQuestionAddCoroutine(answerQuestionAddReq: QuestionAddReq) =
    mService.answerQuestionAdd(answerQuestionAddReq)
