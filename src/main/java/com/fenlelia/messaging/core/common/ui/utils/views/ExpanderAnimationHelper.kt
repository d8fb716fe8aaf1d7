/*
 * Both operations build one Animation through animation(). On every frame it writes the height
 * chosen by a lambda into the view's layout params and requests a layout. expand measures its
 * target height first, and collapse starts from the current measured height.
 */
package com.fenlelia.messaging.core.common.ui.utils.views

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/** Expands a view from zero to its measured height, or collapses it to gone, with a short animation. */
object ExpanderAnimationHelper {
    private const val DURATION_MS = 200L

    @JvmStatic
    @JvmOverloads
    fun expand(view: View, onEnd: (() -> Unit)? = null) {
        // The parent's width caps the view's width (AT_MOST) and its height is unbounded, so
        // measuredHeight is the full content height at that width even while the view is gone.
        // With no parent View, the width limit is 0.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        // The height is set to 0 before the view becomes visible, so the first frame does not show
        // it at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        // With a target of 300 px, time 0.5 gives 150 px. At time 1 the height becomes
        // WRAP_CONTENT, so later content changes can still resize the view.
        view.startAnimation(animation(view, onEnd) { time ->
            if (time == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * time).toInt()
        })
    }

    @JvmStatic
    fun collapse(view: View) {
        // Starting at 200 px, time 0.25 gives 200 - 50 = 150 px. At time 1 the view is set to GONE
        // and its original height is put back in its layout params.
        val initialHeight = view.measuredHeight
        view.startAnimation(animation(view, null) { time ->
            if (time == 1f) {
                view.visibility = View.GONE
                initialHeight
            } else {
                initialHeight - (initialHeight * time).toInt()
            }
        })
    }

    private fun animation(view: View, onEnd: (() -> Unit)?, height: (Float) -> Int) = object : Animation() {
        init {
            duration = DURATION_MS
            setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    // Only expand can pass a callback here; collapse always passes null.
                    onEnd?.invoke()
                }
            })
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.height = height(interpolatedTime)
            view.requestLayout()
        }

        // Returning true tells the animation framework that the view's bounds change on each
        // frame.
        override fun willChangeBounds(): Boolean = true
    }
}
