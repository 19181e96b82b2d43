package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.PracticeBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the service returns the practice data for practiceReq.
 */
suspend fun SettingViewModel.settingPracticeCoroutine(practiceReq: Int) = mService.getPractice(practiceReq)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class SettingPracticeCoroutine(
    private val viewModel: SettingViewModel,
    private val subjectId: Int,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<PracticeBean> {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.settingPracticeCoroutine(subjectId)
}
