/*
 * Draws a white rounded card holding two overlapping dots, a bold title and an MPAndroidChart line
 * chart of accuracy percentages. setRateData is the entry point: it calls setupChart to set the
 * axes, marker and x-label formatter for a mode number (1, 2 or 3), then turns each RateMarkBean
 * into one point. On the first call it builds the single data set; on later calls it swaps the
 * values in that set. Axis setup and marker text use the same mode number. In the layout editor
 * the chart fills itself with seven sample points instead.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.zaldaren.cpa.ui.view.newTextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.RateMarkBean
import com.zaldaren.cpa.ui.view.CustomLayout
import formatter.PreviewValueFormatter
import formatter.RateValueFormatter
import formatter.XAxisLabelFormatter
import formatter.YAxisLabelFormatter

class CustomChartView(context: Context, attrs: AttributeSet?) : CustomLayout(context, attrs, 0), OnChartValueSelectedListener {

    init {
        // The background is set in init, before the property initializers below add any children.
        setBackgroundResource(R.drawable.button_bg_white_round_12)
    }

    /**
     * view2 is added before view1, so view1 draws on top; onLayout puts them dp(7) apart at dp(12)
     * wide, so the two dots overlap.
     */
    val view2 = View(context).also {
        it.setBackgroundResource(R.drawable.circle_qianhuang_color)
        addView(it, dp(12), dp(12))
    }
    val view1 = View(context).also {
        it.setBackgroundResource(R.drawable.circle_homecolor)
        addView(it, dp(12), dp(12))
    }
    val title: TextView = newTextView(context, "正确率走向", 14f).also {
        it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        addView(it, WRAP_CONTENT, WRAP_CONTENT)
    }
    val chart = LineChart(context).also {
        // Only true inside the layout editor preview; at runtime the chart stays empty until
        // setRateData is called.
        if (it.isInEditMode) {
            // Populate the chart with a fake data set.
            setupChart(it, 3)

            // Seven sample points at x = 1..7 with y = 5, 15, …, 65, within the fixed 0–100 left
            // axis set in setupChart mode 3.
            val values = ArrayList<Entry>()
            for (i in 0..6) {
                val `val` = (i * 10 + 5).toFloat()
                values.add(Entry((i + 1).toFloat(), `val`))
            }
            // A freshly constructed chart has no data yet, so the else branch builds the preview
            // data set.
            if (it.data != null && it.data.dataSetCount > 0) {
                val set1 = it.data.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                set1.notifyDataSetChanged()
                it.data.notifyDataChanged()
                it.notifyDataSetChanged()
                //改变数据
            } else {
                // Same styling as the runtime set built in setRateData, but values go through
                // PreviewValueFormatter.
                val set1 = LineDataSet(values, "")
                set1.axisDependency = YAxis.AxisDependency.LEFT

                val LineBlue = Color.parseColor("#FFA30C")
                set1.color = LineBlue
                val CircleBlue = Color.parseColor("#FFA30C")
                set1.setCircleColor(CircleBlue)
                set1.lineWidth = 2F
                set1.circleRadius = 3F
                val TextGray = Color.parseColor("#CCCDD6")
                set1.highLightColor = Color.rgb(244, 117, 117)
                set1.setDrawCircleHole(false)
                val data = LineData(set1)
                val valueColor = Color.parseColor("#FFA30C")

                for (dataSet in data.dataSets as List<ILineDataSet>)
                    dataSet.setValueTextColor(valueColor)
                for (dataSet in data.dataSets as List<ILineDataSet>)
                    dataSet.setDrawValues(true)
                val valueFormatter = PreviewValueFormatter()
                for (dataSet in data.dataSets as List<ILineDataSet>)
                    dataSet.setValueFormatter(valueFormatter)
                it.data = data
                //生成数据
            }
        }
        // Fixed at dp(323) by dp(210). With its top at dp(44), the chart ends at dp(254), inside
        // the card's dp(266) height.
        addView(it, dp(323), dp(210))
    }

    /**
     * Registered as the chart's listener in setupChart; selections are ignored here, and only the
     * library's own highlight and marker react.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    override fun measureContent(wSpec: Int, hSpec: Int) {
        measureChildren(this)
    }

    /**
     * title takes its x from view2.right, so view2 must be laid out before title.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutView(view1, dp(16), dp(16), false)
        layoutView(view2, dp(23), dp(16), false)
        layoutView(title, view2.right + dp(8), CustomLayout.centerVertically(title, view2), false)
        // The chart sits dp(44) from the top, below the dot and title row.
        layoutView(chart, CustomLayout.centerHorizontally(chart, this), dp(44), false)
    }

    /**
     * super.onMeasure runs first so the children get measured; the card then forces dp(343) by
     * dp(266) and ignores the parent's specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(dp(343), dp(226 + 40))
    }

    /**
     * Called on every setRateData, so each call installs a new marker view and label formatter.
     * data picks the x range: 1 → 0..12 with 7 labels, 2 → 0..31 with 4, 3 → 0..7 with 8; any
     * other value leaves the x range unchanged.
     */
    fun setupChart(chart: LineChart, data: Int) {

        chart.setOnChartValueSelectedListener(this)

        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.dragDecelerationFrictionCoef = 0.9f
        chart.isDragEnabled = true
        // Dragging stays on but scaling is off, so the user can pan and drag the highlight without
        // zooming.
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.isHighlightPerDragEnabled = true
        chart.setPinchZoom(false)
        chart.setBackgroundColor(Color.WHITE)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawLabels(true)
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        // The marker gets a back reference to the chart so it can position itself against it.
        val mv = MyMarkerView(context)
        mv.chartView = chart
        chart.marker = mv // Set the marker to the chart

        val weeks = arrayListOf("一", "二", "三", "四", "五", "六", "七")
        val days = arrayListOf("二", "四", "六", "八", "十", "十二")
        val months = arrayListOf("10", "20", "30")
        chart.xAxis.setCenterAxisLabels(false)
        when (data) {
            1 -> {
                chart.xAxis.setLabelCount(7)
                chart.xAxis.axisMaximum = 12f
                chart.xAxis.axisMinimum = 0f
            }
            2 -> {
                chart.xAxis.setLabelCount(4)
                chart.xAxis.axisMaximum = 31f
                chart.xAxis.axisMinimum = 0f
            }
            3 -> {
                chart.xAxis.setLabelCount(8)
                chart.xAxis.axisMaximum = 7f
                chart.xAxis.axisMinimum = 0f
            }
        }
        // The formatter gets the mode plus all three label lists and chooses among them itself.
        chart.xAxis.valueFormatter = XAxisLabelFormatter(
            data,
            days,
            months,
            weeks
        )

        chart.axisLeft.valueFormatter = YAxisLabelFormatter()
        chart.axisRight.isEnabled = false
        chart.axisLeft.setDrawAxisLine(false)
        // Holds the left axis despite its name; the dashed pattern is 10 on, 10 off.
        val xAxis = chart.axisLeft
        xAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f)) // for the gridline
        chart.axisLeft.setLabelCount(5)
        // The y range is pinned to 0–100, so each point's count is read as a percentage.
        chart.axisLeft.axisMaximum = 100f
        chart.axisLeft.axisMinimum = 0f
        chart.legend.isEnabled = false
    }

    /**
     * Entries get x = index + 1, so the first bean sits at x = 1, clear of the axis minimum 0.
     */
    fun setRateData(array: ArrayList<RateMarkBean>, data: Int): Unit {
        val chart = chart
        setupChart(chart, data)
        val values = ArrayList<Entry>()
        var count = 0

        for (it in array) {

            // Example: the third bean with count 80 becomes Entry(3, 80). In mode 3 its data is
            // 周三, a line break, then 正确率：80%.
            val `val` = Entry((count + 1).toFloat(), it.count.toFloat())
            when (data) {
                1 -> {
                    // Mode 1 needs rq to be at least 3 characters long; the first three characters
                    // head the marker text.
                    `val`.data =
                        it.rq.subSequence(0, 3).toString() + "\n正确率：" + it.count.toString() + "%"
                }
                2 -> {
                    // Mode 2 takes only the single character at index 9 of rq, so rq must be at
                    // least 10 characters long.
                    `val`.data =
                        it.rq.subSequence(9, 10).toString() + "\n正确率：" + it.count.toString() + "%"
                }
                3 -> {
                    val weeks = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
                    // Mode 3 indexes weekdays by position, so more than seven beans throws an
                    // IndexOutOfBoundsException.
                    `val`.data = weeks[count] + "\n正确率：" + it.count.toString() + "%"
                }
            }
            values.add(`val`)

            ++count
        }
        // The refresh order matters: the set recomputes its bounds, then LineData, then the chart,
        // so the axes and drawing follow the new values.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            //改变数据
        } else {
            val set1 = LineDataSet(values, "")
            set1.axisDependency = YAxis.AxisDependency.LEFT

            val LineBlue = Color.parseColor("#FFA30C")
            set1.color = LineBlue
            val CircleBlue = Color.parseColor("#FFA30C")
            set1.setCircleColor(CircleBlue)
            set1.lineWidth = 2F
            set1.circleRadius = 3F
            val TextGray = Color.parseColor("#CCCDD6")
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.setDrawCircleHole(false)
            val lineData = LineData(set1)
            val valueColor = Color.parseColor("#FFA30C")

            for (dataSet in lineData.dataSets as List<ILineDataSet>)
                dataSet.setValueTextColor(valueColor)
            for (dataSet in lineData.dataSets as List<ILineDataSet>)
                dataSet.setDrawValues(true)
            // Runtime values use RateValueFormatter; the set keeps it when later calls swap
            // values.
            val valueFormatter = RateValueFormatter()
            for (dataSet in lineData.dataSets as List<ILineDataSet>)
                dataSet.setValueFormatter(valueFormatter)
            chart.data = lineData
            //生成数据
        }
    }
}
