package formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

// Labels of CustomChartView, the correctness-rate chart of the statistics page.

/** Point labels of the editor preview: the plain value. */
class PreviewValueFormatter : ValueFormatter() {
    /**
     * toInt truncates toward zero, so 3.9 shows as "3".
     */
    override fun getFormattedValue(value: Float) = value.toInt().toString()
}

/** Point labels: the rate in percent. */
class RateValueFormatter : ValueFormatter() {
    /**
     * The value is truncated, not rounded, so 87.9 shows as "87%".
     */
    override fun getFormattedValue(value: Float) = "${value.toInt()}%"
}

/** Left axis: 0 to 100 percent. */
class YAxisLabelFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?) = "${value.toInt()}%"
}

/**
 * X axis, by mode: 1 (year) every second month from days ("二" at 2 ... "十二" at 12), 2 (month)
 * the 10th, 20th and 30th day from months, 3 (week) the weekdays 1..7 from weeks.
 */
class XAxisLabelFormatter(
    private val mode: Int,
    private val days: List<String>,
    private val months: List<String>,
    private val weeks: List<String>
) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val v = value.toInt()
        return when (mode) {
            // Integer division pairs two values with one label: 12 and 13 both give days[5].
            // Values 0 and 1 give index -1, so they get "".
            1 -> days.getOrNull(v / 2 - 1)
            // Values 10 to 19 give months[0] and 30 gives months[2]. Anything under 10, or past
            // the end of the list, gives "".
            2 -> months.getOrNull(v / 10 - 1)
            // 1 gives weeks[0]; 0 and values past the end give "". An unknown mode labels every
            // point with "".
            3 -> weeks.getOrNull(v - 1)
            else -> null
        } ?: ""
    }
}
