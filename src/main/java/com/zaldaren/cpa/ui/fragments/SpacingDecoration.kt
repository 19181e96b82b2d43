/*
 * Gives each RecyclerView item a 16dp gap on its left and below it, converted with dpToPixels. Top
 * and right offsets stay zero.
 */
package com.zaldaren.cpa.ui.fragments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.dpToPixels

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The same offsets apply to every item, including the first and last.
        outRect.left = dpToPixels(16)
        outRect.bottom = dpToPixels(16)
    }
}
