package app.viewmodel

/**
 * Binder for use case uploadHelp.
 *
 * @property viewModel target view model.
 * @property request zb.v_2.c_2
 * @property content zb.d0_2
 */
class HelpUploadCoroutine(
    private val viewModel: HelpViewModel,
    private val request: zb.v_2.c_2,
    private val content: zb.d0_2,
) {
    /**
     * The request and content are sent exactly as given, with no copy or check.
     */
    suspend operator fun invoke() = viewModel.mService.uploadHelp(request, content)
}
