/*
 * Fetches a chapter page; the request's first field is always 8.
 */
package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq

suspend fun PractiseChapterListFetch(viewModel: QuestionBankPracticeViewModel, chapterId: Int, page: Int) =
    viewModel.mService.chapterList(
        PractiseChapterReq(8, chapterId, page)
    )
