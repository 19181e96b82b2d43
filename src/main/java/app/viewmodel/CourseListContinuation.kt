package app.viewmodel

/**
 * 课程列表
 */
class CourseListContinuation(
    private val viewModel: CourseCenterViewModel,
    private val keyword: String,
) {
    /**
     * keyword is passed as given, without trimming or empty check.
     */
    suspend operator fun invoke() = viewModel.mService.courseList(keyword)
}
