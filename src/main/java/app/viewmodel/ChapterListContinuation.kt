package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq

/**
 * The question type is passed as the request's tag and the chapter as its chapterId.
 */
suspend fun QuestionBankPracticeViewModel.chapterList(courseId: Int,chapterId:Int,questionType:Int) = mService.chapterList(
    PractiseChapterReq(subjectId = courseId,chapterId = chapterId,tag=questionType)
)
