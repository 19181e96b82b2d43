/*
 * Suspends on mService.findAnalyse with the question id and returns its result unchanged.
 */
package app.viewmodel

suspend fun StatusViewModel.findAnalyse(questionId:Int) =mService.findAnalyse(questionId)
