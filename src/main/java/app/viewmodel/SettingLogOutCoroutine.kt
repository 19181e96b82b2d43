/*
 * Calls the service's logOut request; logout routes the result into anyLiveData.
 */
package app.viewmodel

suspend fun SettingViewModel.settingLogOutCoroutine()= mService.logOut()
