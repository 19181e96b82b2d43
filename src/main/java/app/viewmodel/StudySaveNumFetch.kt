/*
 * Sends a prebuilt request body to saveNum, returning its result.
 */
package app.viewmodel

import okhttp3.RequestBody

suspend fun StudySaveNumFetch(viewModel: AllStudyDataViewModel, req: RequestBody) =
    viewModel.mService.saveNum(req)
