/*
 * Delegates to the view model's getCollection with the fixed arguments 0 and null.
 */
package app.viewmodel

suspend fun StenographyCardViewModel.stenographyGetCollectionCoroutine() = getCollection(0, null)
