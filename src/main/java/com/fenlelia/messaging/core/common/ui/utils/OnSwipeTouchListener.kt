/*
 * Turns raw touch events into swipe and tap callbacks. onTouch hands each event to a
 * GestureDetector, whose inner listener sorts a fling by its dominant axis and checks it against
 * distance and velocity thresholds before calling the matching callback. Subclasses must handle
 * top, bottom and click; left and right do nothing unless overridden.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import kotlin.math.abs

/**
 * Compared with the raw pixel distance between the down and up events; the velocity limit is in
 * pixels per second as reported by GestureDetector.
 */
private const val SWIPE_THRESHOLD = 100
private const val SWIPE_VELOCITY_THRESHOLD = 100

abstract class OnSwipeTouchListener(context: Context) : OnTouchListener {
    private val gestureDetector: GestureDetector
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : SimpleOnGestureListener() {
        /**
         * Returning true on the down event tells the detector that the gesture is being handled,
         * so the later events that produce onFling and onSingleTapUp still arrive.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The first event can be null when the detector never saw the initial down, so no
            // swipe is reported.
            if (e1 == null) {
                return false
            }
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // The larger axis wins, and a tie goes to vertical. For example, diffX 150, diffY
                // 40 and velocityX 300 pass both checks and call onSwipeRight.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        result = true
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }

        /**
         * Any single tap is reported as a click and marked as handled.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick()
            return true
        }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    abstract fun onSwipeTop()
    abstract fun onSwipeBottom()
    abstract fun onClick()

    init {
        // GestureListener is an inner class, so it can call this instance's overridden callbacks.
        gestureDetector = GestureDetector(context, GestureListener())
    }
}
