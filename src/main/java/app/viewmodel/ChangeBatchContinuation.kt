/*
 * Suspends on mService.changeBatch with the batch id and returns its result unchanged.
 */
package app.viewmodel

suspend fun HomeViewModel.changeBatch(batchId: String) = mService.changeBatch(batchId)
