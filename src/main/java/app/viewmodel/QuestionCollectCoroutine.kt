package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaldaren.cpa.network.req.CollectBean
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

fun QuestionViewModel.questionCollectCoroutine(
    collectBean: CollectBean,
    success: () -> Unit
) {
    viewModelScope.launch {
        val suspendCoroutine = mService.collect(collectBean)
        // If the code is not 200, there is no callback and saveResult keeps its previous value.
        if (suspendCoroutine.code == 200) {
            val b = suspendCoroutine.data as Boolean
            // success runs before saveResult changes. A false result only updates saveResult.
            if (b) {
                success()
            }
            saveResult.value = b
        }

    }
}

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class QuestionCollectCoroutine(
    private val viewModel: QuestionViewModel,
    private val collectBean: CollectBean,
    private val success: () -> Unit,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.questionCollectCoroutine(collectBean, success)
    }
}
