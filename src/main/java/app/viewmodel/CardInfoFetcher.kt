package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.GetInfoByCarIdResp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 卡片详情信息请求类
 */
class CardInfoFetcher(
    private val viewModel: StenographyCardViewModel,
    private val carId: String,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<GetInfoByCarIdResp> {
    /**
     * Returns the raw response, so the caller must check its code.
     */
    suspend fun fetch() = viewModel.mService.getInfoByCarId(carId)

    override suspend fun invoke(scope: CoroutineScope) = fetch()
}
