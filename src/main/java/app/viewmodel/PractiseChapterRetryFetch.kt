/*
 * Builds the same request as PractiseChapterListFetch, first field fixed at 8.
 */
package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq

suspend fun PractiseChapterRetryFetch(viewModel: QuestionBankPracticeViewModel, chapterId: Int, page: Int) =
    viewModel.mService.chapterList(
        PractiseChapterReq(8, chapterId, page)
    )
