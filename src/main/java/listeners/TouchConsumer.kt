package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps a touch inside the view it is set on (the note input of the bottom sheet): the parents
 * may not take the gesture over, so dragging scrolls the input instead of the sheet.
 */
class TouchConsumer : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Interception is blocked for every event of the gesture except UP or CANCEL, which hands
        // control back to the parents.
        v.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP &&
            event.actionMasked != MotionEvent.ACTION_CANCEL)
        // Returning false lets the view still handle the touch, so the input scrolls and takes
        // taps.
        return false
    }
}
