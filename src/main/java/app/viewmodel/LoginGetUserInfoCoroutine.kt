/*
 * Suspends on the service's user info request and returns its result.
 */
package app.viewmodel

suspend fun LoginViewModel.loginGetUserInfoCoroutine() = mService.getUserInfo()
