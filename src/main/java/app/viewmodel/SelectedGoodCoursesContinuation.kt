/*
 * Forwards the course type to the service; fetchSelectedGoodCourses uses it as its launch block.
 */
package app.viewmodel

suspend fun CourseCenterViewModel.selectedGoodCourses(courseType:Int) = mService.selectedGoodCourses(courseType)
