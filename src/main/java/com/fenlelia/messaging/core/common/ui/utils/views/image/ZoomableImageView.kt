/*
 * Every touch goes first to a ScaleGestureDetector, which changes scaleX and scaleY, then to a
 * GestureDetector, which handles taps and scrolls. The zoom level is the view's own scale, so no
 * separate state is kept. Panning moves the view through translationX and translationY.
 */
package com.fenlelia.messaging.core.common.ui.utils.views.image

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that zooms with a pinch (up to MAX_SCALE) and pans while zoomed; a tap is reported to
 * the tap listener, a pan to the drag listener.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var tapListener: OnViewTapListener? = null
    private var dragListener: OnViewDragListener? = null

    /**
     * Reads scaleX, so it reflects the pinch state directly; scaleX and scaleY are always set
     * together.
     */
    val isZoomed: Boolean
        get() = scaleX > 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The clamp keeps the scale between 1 and 4. At scale 3 a factor of 1.5 gives 4.5,
            // which becomes 4, and at scale 2 a factor of 0.2 gives 0.4, which becomes 1.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            scaleX = scale
            scaleY = scale
            // Once back at scale 1, the pan offset is cleared so the image sits centred again.
            if (scale == 1f) {
                translationX = 0f
                translationY = 0f
            }
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Fires only after the detector has ruled out a double tap, so a tap is reported a moment
        // after the finger lifts.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapListener?.onViewTap(this@ZoomableImageView, e.x, e.y)
            return true
        }

        // distanceX and distanceY are the previous position minus the current one, so subtracting
        // them makes the image follow the finger. The drag listener gets the movement even when
        // the view is not zoomed.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isZoomed) {
                translationX -= distanceX
                translationY -= distanceY
            }
            dragListener?.onDrag(-distanceX, -distanceY)
            return isZoomed
        }
    })

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        tapListener = listener
    }

    fun setOnViewDragListener(listener: OnViewDragListener?) {
        dragListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, so a pinch and a scroll can happen within the same
        // gesture.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the image keeps the gesture, so a pager around it does not swipe away.
        parent?.requestDisallowInterceptTouchEvent(isZoomed)
        // Returning true claims the gesture, so the view keeps receiving its later move and up
        // events.
        return true
    }

    private companion object {
        const val MAX_SCALE = 4f
    }
}
