package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody

/**
 * Binder for use case uploadHelp.
 *
 * @property viewModel target view model.
 * @property content okhttp3.RequestBody
 */
class HelpUploadSimpleCoroutine(
    private val viewModel: SimpleStateViewModel,
    private val content: RequestBody,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<Any> {
    /**
     * This variant sends only content, with no request part.
     */
    suspend operator fun invoke() = viewModel.mService.uploadHelp(content)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
