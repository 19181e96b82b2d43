package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.CurriculumClassBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 课程列表
 */
class CourseListContinuation(
    private val viewModel: CourseCenterViewModel,
    private val keyword: String?,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<ArrayList<CurriculumClassBean>> {
    /**
     * keyword is passed as given, without trimming or empty check.
     */
    suspend operator fun invoke() = viewModel.mService.courseList(keyword)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
