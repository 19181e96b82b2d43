/*
 * Ends each smooth scroll with the target item aligned to the start edge of the list on both axes,
 * instead of the default preference.
 */
package app.ui.handlers

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class TargetSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }


}
