package app.viewmodel

/**
 * Passes every argument to the service unchanged and in the same order.
 */
suspend fun SummarizeNewCoroutine(
        viewModel: FenXiViewModel,
        exam: Int,
        kaoshi: Int,
        course: Int,
       type:String
) = viewModel.mService.summarizeNew(exam, kaoshi, course, type)
