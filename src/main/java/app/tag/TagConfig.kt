/*
 * Exposes zero as a Java field and builds a string composition local.
 */
package app.tag

import androidx.compose.runtime.staticCompositionLocalOf

object TagConfig {
    @JvmField
    val DEFAULT_VALUE = 0

    init {
        staticCompositionLocalOf { "DEFAULT_TEST_TAG" }
    }
}
