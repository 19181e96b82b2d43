package app.viewmodel

import okhttp3.RequestBody

/**
 * Uses the uploadQbHelp overload that takes no file part, just the five fields.
 */
suspend fun HelpQbUploadPartial(
    viewModel: HelpViewModel,
    field1: RequestBody,
    field2: RequestBody,
    field3: RequestBody,
    field4: RequestBody,
    field5: RequestBody
) = viewModel.mService.uploadQbHelp(
    field1,
    field2,
    field3,
    field4,
    field5
)
