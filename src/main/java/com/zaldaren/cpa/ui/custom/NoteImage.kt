/*
 * Image view that, once a delete listener is set, draws a dark circle with a white cross in its
 * top-right corner and reports taps on that corner. The same square of markSize pixels is used for
 * drawing and for hit-testing, so both stay in step. Without a listener the view draws and handles
 * touches as a plain image view.
 */
package com.zaldaren.cpa.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image of a note with a delete mark in its top-right corner; a tap on the mark calls the
 * listener given to setDeleteOnClick.
 */
class NoteImage(context: Context) : AppCompatImageView(context) {

    interface DeleteClickListener {
        fun onDeleteClick()
    }

    private var deleteListener: DeleteClickListener? = null
    /**
     * 24 dp in pixels; at density 3 it is 72.
     */
    private val markSize = 24 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = markSize / 12 }

    fun setDeleteOnClick(listener: DeleteClickListener) {
        deleteListener = listener
        // Redraws so the mark appears at once.
        invalidate()
    }

    private fun onMark(event: MotionEvent) = event.x >= width - markSize && event.y <= markSize

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (deleteListener == null) return
        val r = markSize / 2
        val cx = width - r
        paint.color = Color.parseColor("#99000000")
        canvas.drawCircle(cx, r, r, paint)
        paint.color = Color.WHITE
        // Half-length of each cross arm: at r = 36 px it is 14.4 px.
        val d = r / 2.5f
        canvas.drawLine(cx - d, r - d, cx + d, r + d, paint)
        canvas.drawLine(cx + d, r - d, cx - d, r + d, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = deleteListener ?: return super.onTouchEvent(event)
        if (!onMark(event)) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) listener.onDeleteClick()
        // Consumes every event inside the mark, including the down, so the up arrives here and
        // does not reach the view's own click handling.
        return true
    }
}
