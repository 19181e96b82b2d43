package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Binder for use case uploadHelp.
 *
 * @property viewModel target view model.
 * @property request okhttp3.MultipartBody.Part
 * @property content okhttp3.RequestBody
 */
class HelpUploadCoroutine(
    private val viewModel: SimpleStateViewModel,
    private val request: MultipartBody.Part,
    private val content: RequestBody,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<Any> {
    /**
     * The request and content are sent exactly as given, with no copy or check.
     */
    suspend operator fun invoke() = viewModel.mService.uploadHelp(request, content)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
