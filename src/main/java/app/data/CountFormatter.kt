package app.data

import java.math.BigDecimal
import java.math.RoundingMode

object CountFormatter {
    /** A learner count for display: below 10000 as a whole number, above in 万 with one decimal, e.g. 12345 -> "1.2万". */
    @JvmStatic
    fun formatCountString(count: Double): String =
        if (count < 10000) {
            // Truncates toward zero, so 9999.9 shows "9999".
            count.toLong().toString()
        } else {
            // Rounds down and strips trailing zeros: 19999 -> "1.9万", 20000 -> "2万".
            BigDecimal(count / 10000).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万"
        }
}
