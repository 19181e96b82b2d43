package app.viewmodel

import com.zaldaren.cpa.network.req.PractiseChapterReq

/**
 * Binder for use case examList.
 *
 * @property viewModel target view model.
 * @property request PractiseChapterReq
 */
class ExamListCoroutine(
    private val viewModel: QustionBankPracticeViewModel,
    private val request: PractiseChapterReq,
) {
    /**
     * The request object is sent as is on each invocation.
     */
    suspend operator fun invoke() = viewModel.mService.examList(request)
}
