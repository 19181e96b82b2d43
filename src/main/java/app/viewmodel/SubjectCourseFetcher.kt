package app.viewmodel

/**
 * 子科目课程列表请求类
 */
class SubjectCourseFetcher(
    private val viewModel: CourseCenterViewModel,
    private val courseId: Int,
    private val subject: String
) {
    /**
     * Returns the raw response, so the caller must check its code.
     */
    suspend fun fetch() = viewModel.mService.findBySubject(courseId, subject)
}
