package app.viewmodel

/**
 * Suspends until the service returns the practice data for practiceReq.
 */
suspend fun SettingViewModel.settingPracticeCoroutine(practiceReq: Int) = mService.getPractice(practiceReq)
