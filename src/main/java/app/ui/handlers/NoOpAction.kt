package app.ui.handlers

/**
 * Default action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Default onBack for TitleBar, so tapping back does nothing unless a handler is given.
     */
    override fun invoke() {
        /* no op */
    }
}
