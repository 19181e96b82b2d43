package app.listener

/**
 * Collection callback whose two hooks do nothing.
 */
class NoOpCollectionCallback : androidx.collection.d() {
    override fun e() = Unit
    override fun g() = Unit
}
