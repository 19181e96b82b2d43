package app.tag

import f0.k0_2

object TagConfig {
    @JvmField
    val DEFAULT_VALUE = 0

    /**
     * Runs once, when TagConfig is first accessed.
     */
    init {
        k0_2.c { "DEFAULT_TEST_TAG" }
    }
}
