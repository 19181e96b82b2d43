package app.viewmodel

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the file part first, then the five fields in the order they were passed.
 */
suspend fun HelpQbUploadFull(
    viewModel: SimpleStateViewModel,
    filePart: MultipartBody.Part,
    field1: RequestBody,
    field2: RequestBody,
    field3: RequestBody,
    field4: RequestBody,
    field5: RequestBody
) = viewModel.mService.uploadQbHelp(
    filePart,
    field1,
    field2,
    field3,
    field4,
    field5
)

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class HelpQbUploadFull(
    private val viewModel: SimpleStateViewModel,
    private val filePart: MultipartBody.Part,
    private val field1: RequestBody,
    private val field2: RequestBody,
    private val field3: RequestBody,
    private val field4: RequestBody,
    private val field5: RequestBody,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> BaseResult<Any> {
    override suspend fun invoke(scope: CoroutineScope) =
        HelpQbUploadFull(viewModel, filePart, field1, field2, field3, field4, field5)
}
