package app.viewmodel

/**
 * Suspends until the service returns the gift data.
 */
suspend fun LiwuViewModel.liwuCoroutine()= mService.getLiwu()
