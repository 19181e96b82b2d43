/*
 * Sends a save request body to the service's findWrongAnalyse call through the given view model.
 */
package app.viewmodel

import com.zaldaren.cpa.bean.SaveRequestBody

internal class FindWrongAnalyseContinuation(
    private val viewModel: QuestionViewModel,
    private val body: SaveRequestBody,
) {
    suspend operator fun invoke() = viewModel.mService.findWrongAnalyse(body)
}
