package com.zaldaren.cpa.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A BottomSheetBehavior that drags the sheet only by its dragView: each touch decides on
 * ACTION_DOWN whether it starts inside dragView, and the sheet is draggable (by touch and by
 * nested scrolling of its content) for that gesture only.
 */
class CustomBottomSheetBehavior<V : View>(private val dragView: View, context: Context) :
    BottomSheetBehavior<V>(context, null) {

    init {
        // No gesture moves the sheet until an ACTION_DOWN lands inside dragView.
        isDraggable = false
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Set only on ACTION_DOWN, so the choice holds for the rest of that gesture. A
            // dragView that is not shown never enables dragging.
            isDraggable = dragView.isShown &&
                parent.isPointInChildBounds(dragView, event.x.toInt(), event.y.toInt())
        }
        // super sees the new isDraggable on this same down event.
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
