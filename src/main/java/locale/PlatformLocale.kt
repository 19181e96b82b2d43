/*
 * Source of a language tag, the only value AppLocale compares and prints.
 */
package locale

interface PlatformLocale {
    fun languageTag(): String
}
