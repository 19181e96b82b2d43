package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.CategoryGetListBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 获取分类列表
 */
internal class GetListCategoryContinuation(
    private val model: StenographyCardViewModel,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<ArrayList<CategoryGetListBean>> {
    /**
     * Takes no filter and returns every category.
     */
    suspend operator fun invoke() = model.mService.getListCategory()

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
