/*
 * Returns the service's pop list response as is, with no code check here.
 */
package app.viewmodel

suspend fun PopListViewModel.getPopList() = mService.getPopList()
