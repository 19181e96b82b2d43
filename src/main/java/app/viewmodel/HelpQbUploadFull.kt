package app.viewmodel

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Sends the file part first, then the five fields in the order they were passed.
 */
suspend fun HelpQbUploadFull(
    viewModel: HelpViewModel,
    filePart: MultipartBody.Part,
    field1: RequestBody,
    field2: RequestBody,
    field3: RequestBody,
    field4: RequestBody,
    field5: RequestBody
) = viewModel.mService.uploadQbHelp(
    filePart,
    field1,
    field2,
    field3,
    field4,
    field5
)
