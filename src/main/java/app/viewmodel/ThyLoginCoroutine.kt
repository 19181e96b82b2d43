package app.viewmodel

/**
 * Binder for use case thyLogin.
 *
 * @property viewModel target view model.
 */
class ThyLoginCoroutine(private val viewModel: MineViewModel) {
    /**
     * Each invocation sends a new thyLogin request; this binder keeps no result of its own.
     */
    suspend operator fun invoke() = viewModel.mService.thyLogin()
}
