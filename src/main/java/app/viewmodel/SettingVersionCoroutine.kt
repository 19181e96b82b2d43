/*
 * Fetches version data from the service; getVersion routes it into versionLiveData.
 */
package app.viewmodel

suspend fun SettingViewModel.settingVersionCoroutine()= mService.getVersion()
