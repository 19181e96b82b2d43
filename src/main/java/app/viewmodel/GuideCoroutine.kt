/*
 * Wraps the service's guide call as a callable suspend object.
 */
package app.viewmodel

class GuideCoroutine(
    private val viewModel: TestPointDistributionViewModel

) {

    suspend operator fun invoke() = viewModel.mService.guide()

}
