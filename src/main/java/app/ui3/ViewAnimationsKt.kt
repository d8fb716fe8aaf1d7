/*
 * Show and hide animations for views, plus size switches for ConstraintLayout items. Each
 * animation runs on the view's property animator for the platform short animation time. The
 * listener sets visibility at the point where it makes sense: VISIBLE at the start of a fade in,
 * and GONE or INVISIBLE at the end of a fade out. The size helpers pick width for items in a
 * horizontal RecyclerView and height otherwise.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The view (the floating bell button) returns to full alpha and scale over the platform short animation time and is shown
 * when the animation starts.
 */
fun View.animateIn() {
    // A listener is needed because animateOut leaves the view GONE, and it must be VISIBLE for the
    // fade in to be seen.
    animate()
        .alpha(1f)
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .setListener(ShowOnAnimationStartListener(this))
}

/**
 * Fades and shrinks the view to nothing, then makes it GONE at the end, so it keeps its space
 * while it shrinks.
 */
fun View.animateOut() {
    animate()
        .alpha(0f)
        .scaleX(0f)
        .scaleY(0f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .setListener(HideOnAnimationEndListener(this))
}

/**
 * With animated false, the change is immediate and alpha is reset to 1 when showing.
 */
fun View.setVisibleOrGone(visible: Boolean, animated: Boolean = false) =
    if (visible) show(animated) else hide(animated)

fun View.setVisibleOrInvisible(visible: Boolean, animated: Boolean = false) =
    if (visible) show(animated) else makeInvisible(animated)

/**
 * GONE removes the view from layout, while INVISIBLE keeps its space.
 */
fun View.hide(animated: Boolean) = applyVisibility(View.GONE, animated)
fun View.makeInvisible(animated: Boolean = false) = applyVisibility(View.INVISIBLE, animated)

fun View.show(animated: Boolean) {
    if (animated) {
        // Starting from alpha 0 only when hidden keeps an already visible view from flashing out
        // and back in.
        if (visibility != View.VISIBLE) alpha = 0f
        animate()
            .alpha(1f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    visibility = View.VISIBLE
                }
            })
    } else {
        // Alpha is reset here because an earlier animated hide leaves it at 0.
        alpha = 1f
        visibility = View.VISIBLE
    }
}

/**
 * The animated path fades to alpha 0 and applies the visibility at the end. The immediate path
 * leaves alpha unchanged.
 */
private fun View.applyVisibility(visibility: Int, animated: Boolean) {
    if (animated) {
        animate()
            .alpha(0f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The qualified receiver is needed because the parameter named visibility
                    // shadows the view property.
                    this@applyVisibility.visibility = visibility
                }
            })
    } else {
        this.visibility = visibility
    }
}

/**
 * A size of 0 in ConstraintLayout params means match constraint. In a horizontal RecyclerView the
 * width is set, and otherwise the height.
 */
fun ConstraintLayout.setMatchConstraintSize() {
    val layoutParams = layoutParams
        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    val recyclerView = parent as? RecyclerView
    if (recyclerView != null && recyclerView.getOrientationOrNull() == RecyclerView.HORIZONTAL) {
        layoutParams.width = 0
    } else {
        layoutParams.height = 0
    }
    // Assigning the params back makes the view request a new layout, so the size change takes
    // effect.
    this.layoutParams = layoutParams
}

/**
 * The mirror of setMatchConstraintSize, using WRAP_CONTENT on the same axis.
 */
fun ConstraintLayout.setWrapContentSize() {
    val layoutParams = layoutParams
        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    val recyclerView = parent as? RecyclerView
    if (recyclerView != null && recyclerView.getOrientationOrNull() == RecyclerView.HORIZONTAL) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    } else {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    this.layoutParams = layoutParams
}
