/*
 * Suspends on mService.courseType with the type id and returns its result unchanged.
 */
package app.viewmodel

suspend fun HomeViewModel.courseType(typeId:String) = mService.courseType(typeId)
