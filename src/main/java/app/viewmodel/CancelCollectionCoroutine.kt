package app.viewmodel

/**
 * Expression body returns cancelCollection's result directly to the caller.
 */
suspend fun StenographyCardModel.cancelCollectionCoroutine(collectionId: String) = mService.cancelCollection(collectionId)
