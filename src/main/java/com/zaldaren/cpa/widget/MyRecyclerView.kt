/*
 * A RecyclerView that decides, per gesture, whether its parent may intercept touches. Interception
 * is blocked on touch down and on mostly vertical moves. It is allowed again once a mostly
 * horizontal move passes 110 px from the down point, or when the gesture ends or is cancelled.
 * startX and startY hold the down position that each move is measured against.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var startX = 0
    var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                //告诉父控件不要拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = Math.abs(endX - startX)
                val disY = Math.abs(endY - startY)
                if (disX > disY) {
                    Log.e("ACTIONdisX > disY:", disX.toString())
                    // The threshold is in raw pixels. For example, down at x 100 and a move to x
                    // 230 with y changing 20 gives 130 > 20 and 130 > 110, so the parent may take
                    // over.
                    if (disX > 110) {
                        //左右滑动距离大于110时，允许父控件拦截事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    //上下滑动时不让父控件拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
