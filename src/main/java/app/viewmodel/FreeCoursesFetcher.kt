/*
 * Requests free courses for one stored course type through the view model's service.
 */
package app.viewmodel

/**
 * 免费课程请求类
 */
class FreeCoursesFetcher(
    private val viewModel: CourseCenterViewModel,
    private val courseType: Int
) {
    suspend fun fetch() = viewModel.mService.freeCourses(courseType)
}
