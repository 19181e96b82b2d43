package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.CollectionInfoBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Binder for use case clickCollect.
 *
 * @property viewModel target view model.
 * @property subjectId int
 * @property chapterId int
 * @property tag int
 */
class ClickCollectCoroutine(
    private val viewModel: MyCollIinfoViewModel,
    private val subjectId: Int,
    private val chapterId: Int,
    private val tag: Int,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<ArrayList<CollectionInfoBean>> {
    /**
     * The three ints are passed in this order, so callers must not swap subjectId and chapterId.
     */
    suspend operator fun invoke() = viewModel.mService.clickCollect(subjectId, chapterId, tag)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
