package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.ZlBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 子科目课程列表请求类
 */
class SubjectCourseFetcher(
    private val viewModel: CourseCenterViewModel,
    private val courseId: Int,
    private val subject: String,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<ArrayList<ZlBean>> {
    /**
     * Returns the raw response, so the caller must check its code.
     */
    suspend fun fetch() = viewModel.mService.findBySubject(courseId, subject)

    override suspend fun invoke(scope: CoroutineScope) = fetch()
}
