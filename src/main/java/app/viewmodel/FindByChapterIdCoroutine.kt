/*
 * Wraps the service's findByChapterId call as a suspend callable object.
 */
package app.viewmodel

class FindByChapterIdCoroutine(
    private val viewModel: TestPointDistributionViewModel,
    private val chapterId: Int
) {

    suspend operator fun invoke() = viewModel.mService.findByChapterId(chapterId)

}
