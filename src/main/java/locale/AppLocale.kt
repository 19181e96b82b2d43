/*
 * Wraps a PlatformLocale and defines equality, hashing and text by its language tag alone, so
 * locales with the same tag count as one.
 */
package locale

class AppLocale(val platformLocale: PlatformLocale) {

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is AppLocale -> false
            this === other -> true
            // For example, two AppLocale objects wrapping different Locale instances of en-US both
            // give "en-US" and are equal.
            platformLocale.languageTag() == other.platformLocale.languageTag() -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return platformLocale.languageTag().hashCode()
    }

    override fun toString(): String {
        return platformLocale.languageTag()
    }
}
