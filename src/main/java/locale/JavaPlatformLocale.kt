/*
 * Adapts java.util.Locale to PlatformLocale; for example, Locale.US yields "en-US".
 */
package locale

import java.util.Locale

class JavaPlatformLocale(val javaLocale: Locale) : PlatformLocale {
    override fun languageTag(): String = javaLocale.toLanguageTag()
}
