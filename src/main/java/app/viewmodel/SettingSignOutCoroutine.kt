/*
 * Calls the service's signOut request; signOut routes the result into unitLiveData.
 */
package app.viewmodel

suspend fun SettingViewModel.settingSignOutCoroutine()= mService.signOut()
