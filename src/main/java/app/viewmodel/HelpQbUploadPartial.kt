package app.viewmodel

import okhttp3.RequestBody
import com.zaldaren.cpa.base.BaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Uses the uploadQbHelp overload that takes no file part, just the five fields.
 */
suspend fun HelpQbUploadPartial(
    viewModel: SimpleStateViewModel,
    field1: RequestBody,
    field2: RequestBody,
    field3: RequestBody,
    field4: RequestBody,
    field5: RequestBody
) = viewModel.mService.uploadQbHelp(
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
class HelpQbUploadPartial(
    private val viewModel: SimpleStateViewModel,
    private val field1: RequestBody,
    private val field2: RequestBody,
    private val field3: RequestBody,
    private val field4: RequestBody,
    private val field5: RequestBody,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> BaseResult<Any> {
    override suspend fun invoke(scope: CoroutineScope) =
        HelpQbUploadPartial(viewModel, field1, field2, field3, field4, field5)
}
