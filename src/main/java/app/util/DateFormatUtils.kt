package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uses the device's default locale, and each call makes its own formatter, so threads never share
 * one.
 */
object DateFormatUtils {
    /** [date] formatted with [pattern], e.g. "yyyy/MM/dd" for the upload folder of an image. */
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
