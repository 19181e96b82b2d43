package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.ThyLoginBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Binder for use case thyLogin.
 *
 * @property viewModel target view model.
 */
class ThyLoginCoroutine(
    private val viewModel: MineViewModel,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> BaseResult<ThyLoginBean> {
    /**
     * Each invocation sends a new thyLogin request; this binder keeps no result of its own.
     */
    suspend operator fun invoke() = viewModel.mService.thyLogin()

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
