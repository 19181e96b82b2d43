package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zaldaren.cpa.R

/** The bubble over a tapped point of CustomChartView: the text the point carries as its data. */
class MyMarkerView(context: Context) : MarkerView(context, R.layout.marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // The text is empty when the entry or its data is null.
        tvContent.text = e?.data?.toString() ?: ""
        // The base call measures and lays out the marker, so the text has to be set before it.
        super.refreshContent(e, highlight)
    }

    /** Centred above the point. */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
