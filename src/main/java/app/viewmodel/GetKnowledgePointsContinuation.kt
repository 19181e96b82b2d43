/*
 * Wraps the knowledge-points request for a keyword and category id as a suspend function object
 * that calls the view model's service when invoked.
 */
package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.KnowledgePointsResp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 获取知识点列表
 */
internal class GetKnowledgePointsContinuation(
    private val model: StenographyCardViewModel,
    private val keyword: String,
    private val categoryId: Int,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<KnowledgePointsResp> {
    suspend operator fun invoke() = model.mService.getKnowledgePoints(keyword, categoryId)

    /**
     * The lambda form ignores the scope and makes the same request as the plain invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
