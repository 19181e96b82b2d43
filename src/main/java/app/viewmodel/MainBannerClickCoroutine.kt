package app.viewmodel

/**
 * Forwards the banner id and isIndex unchanged to the service.
 */
suspend fun MainViewModel.sendClickBanner(id: Int, isIndex: Int) = mService.clickBanner(id, isIndex)
