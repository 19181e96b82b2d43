/*
 * Calls the service's home request with the given tag and returns its result.
 */
package app.viewmodel

suspend fun HomeViewModel.homeDataCoroutine(tag:String)= mService.home(tag)
