/*
 * FrameLayout that drags its content vertically under the finger. When released far enough up or
 * down, it reports the direction to its FullscreenImageViewHolder callback; otherwise it springs
 * back to y 0. In onInterceptTouchEvent a gesture detector decides whether to take the touch
 * stream from the children. onDown records the start position, and onScroll claims only mostly
 * vertical, single-finger scrolls while the photo is at full scale. onMeasure derives the bounds
 * and thresholds that onTouchEvent uses to damp the drag and classify the release.
 */
package it.subito.mellatec.impl.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import kotlin.math.absoluteValue

/**
 * A VERY custom viewgroup to handle vertical swipes on the fullscreen gallery page,
 * and send the callbacks to the parent view holder
 */
class SwipeVerticalToCloseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Marker interface with no methods; the callback field itself is typed to the view holder.
     */
    interface SwipeCloseCallback
    var callback: FullscreenImageViewHolder? = null

    // These are variables used to implement the swipe gesture
    private var startY: Double = 0.0
    /**
     * Set to view y minus raw touch y on down, so rawY + touchOffset is the y the view would take
     * if it followed the finger exactly.
     */
    private var touchOffset: Double = 0.0
    private var lowerBound: Int = 0
    private var upperBound: Int = 0
    private var upperThreshold: Int = 0
    private var lowerThreshold: Int = 0
    private var halfHeight: Int = 0

    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, GestureListener(this))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // only intercept motion event if we detect the vertical swipe
        return gestureDetector.onTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height: Int = measuredHeight
        // With height 1000 (integer division): lowerBound 750, upperBound 250, halfHeight 500,
        // upperThreshold 250 + 250/3 = 333, lowerThreshold 750 - 250/3 = 667.
        lowerBound = height * 75 / 100
        upperBound = height * 25 / 100
        halfHeight = height / 2
        upperThreshold = upperBound + (halfHeight - upperBound) / 3
        lowerThreshold = lowerBound - (lowerBound - halfHeight) / 3
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("MagicNumber")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Uses action, not actionMasked, so secondary-pointer actions fall through to the else
        // branch.
        when (event.action) {
            // handle the swipe gesture
            MotionEvent.ACTION_MOVE -> {
                val transY: Double = event.rawY + touchOffset - y
                val rangeHi: Double
                val rangeLo: Double
                val percentage: Double
                if (event.rawY + touchOffset < y) {
                    rangeHi = startY + halfHeight
                    rangeLo = halfHeight + y.toDouble()
                    // Damping grows as the view moves away from startY. With startY 0 and height
                    // 1000 this reduces to 1 - |y|/250: at y -125 the view follows half of transY,
                    // and it stops at -250.
                    percentage = 1 - (rangeHi - rangeLo) / (rangeHi - upperBound)
                } else {
                    rangeHi = halfHeight + y.toDouble()
                    rangeLo = startY + halfHeight
                    percentage = 1 - (rangeHi - rangeLo) / (lowerBound - rangeLo)
                }
                animate().y((percentage * transY + y).toFloat()).setDuration(0).start()
                return true
            }

            // handle swipe end
            MotionEvent.ACTION_UP -> {
                callback?.let { callback ->
                    when {
                        // With height 1000 this means the view was released above y -167; the
                        // downward case needs y above 167.
                        y.toDouble() + halfHeight < upperThreshold -> {
                            // swipe was upwards
                            callback.dispatchSwipe(GalleryState.Failed.INSTANCE)
                            // Returns without animating back, leaving the view where it was
                            // released.
                            return false
                        }

                        y.toDouble() + halfHeight > lowerThreshold -> {
                            // swipe was downwards
                            callback.dispatchSwipe(GalleryState.Loading.INSTANCE)
                            return false
                        }
                    }
                }
                // animate back to the initial state
                animate().y(0f).setDuration(300).setInterpolator(OvershootInterpolator()).start()
            }

            // handle swipe start
            MotionEvent.ACTION_DOWN -> {
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // consumed it.
                return true
            }

            // other actions are not handled
            else -> return false
        }
        // Reached only after ACTION_UP has started the return animation.
        return true
    }

    private class GestureListener(val layout: SwipeVerticalToCloseLayout) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            layout.startY = layout.y.toDouble()
            layout.touchOffset = (layout.y - e.rawY).toDouble()
            // Returning false lets the down event still reach the children; only onScroll can
            // start interception.
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // detect the vertical swipe and ensure we are at full scale before continuing
            return distanceY.absoluteValue > distanceX.absoluteValue &&
                    layout.callback?.isAtFullScale() == true &&
                    e2.pointerCount == 1
        }
    }

    private companion object {
        const val DEFAULT_STATE = 0
    }
}
