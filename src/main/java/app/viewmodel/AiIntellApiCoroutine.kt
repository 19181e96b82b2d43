package app.viewmodel

/**
 * Binder for use case intellApi.
 *
 * @property viewModel target view model.
 * @property apiType int
 */
class AiIntellApiCoroutine(
    private val viewModel: AIZhuJuanViewModel,
    private val apiType: Int,
) {
    /**
     * apiType is passed through unchanged, with no range check.
     */
    suspend operator fun invoke() = viewModel.mService.intellApi(apiType)
}
