/*
 * Fetches study data by type, passing type to dataList unchanged.
 */
package app.viewmodel

suspend fun StudyDataListFetch(viewModel: AllStudyDataViewModel, type: String?) =
    viewModel.mService.dataList(type)
