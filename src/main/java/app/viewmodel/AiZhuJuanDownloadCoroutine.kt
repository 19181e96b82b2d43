package app.viewmodel

import java.util.HashMap
import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.network.resp.DownLoadResp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.util.toJsonRequestBody

/**
 * Binder for use case download.
 *
 * @property viewModel target view model.
 * @property params java.util.HashMap<java.lang.String,java.lang.Object>
 */
class AiZhuJuanDownloadCoroutine(
    private val viewModel: AIZhuJuanViewModel,
    private val params: HashMap<String, Any?>,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<DownLoadResp> {
    /**
     * The map is held by reference, so entries changed before invoke are the ones sent.
     */
    suspend operator fun invoke(): BaseResult<DownLoadResp> {
        // The body is rebuilt from the map on every invocation.
        val body = params.toJsonRequestBody()
        return viewModel.mService.download(body)
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
