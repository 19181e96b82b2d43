/*
 * Fetches one chapter page, taking every request field, subjectId included, from the caller.
 */
package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq

suspend fun PractiseChapterPageFetch(
    viewModel: QuestionBankPracticeViewModel,
    subjectId: Int,
    chapterId: Int,
    page: Int
) = viewModel.mService.chapterList(
    PractiseChapterReq(subjectId, chapterId, page)
)
