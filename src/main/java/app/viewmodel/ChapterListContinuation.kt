package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq

/**
 * The question type is passed as the request's no field and the chapter as its id.
 */
suspend fun QuestionBankPracticeViewModel.chapterList(courseId: Int,chapterId:Int,questionType:Int) = mService.chapterList(
    PractiseChapterReq(courseId = courseId,id = chapterId,no=questionType)
)
