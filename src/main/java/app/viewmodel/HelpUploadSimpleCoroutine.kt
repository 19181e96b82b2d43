package app.viewmodel

/**
 * Binder for use case uploadHelp.
 *
 * @property viewModel target view model.
 * @property content zb.d0_2
 */
class HelpUploadSimpleCoroutine(
    private val viewModel: HelpViewModel,
    private val content: zb.d0_2,
) {
    /**
     * This variant sends only content, with no request part.
     */
    suspend operator fun invoke() = viewModel.mService.uploadHelp(content)
}
