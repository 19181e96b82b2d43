package app.viewmodel

import java.util.HashMap

/**
 * Binder for use case download.
 *
 * @property viewModel target view model.
 * @property params java.util.HashMap<java.lang.String,java.lang.Object>
 */
class QuestionBankDownloadSecondCoroutine(
    private val viewModel: QustionBankPracticeViewModel,
    private val params: HashMap<String, Any?>,
) {
    /**
     * The map is held by reference, so entries changed before invoke are the ones sent.
     */
    suspend operator fun invoke(): Any? {
        // The body is rebuilt from the map on every invocation.
        val body = requestbody.RequestBodies.fromMap(params)
        return viewModel.mService.download(body)
    }
}
