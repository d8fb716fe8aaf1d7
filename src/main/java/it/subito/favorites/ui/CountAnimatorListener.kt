/*
 * Mirrors a ValueAnimator's current animated value, via toString, into a FavoritesCountView's text
 * on every animation frame.
 */
package it.subito.favorites.ui

import android.animation.ValueAnimator

internal class CountAnimatorListener(private val countView: FavoritesCountView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        countView.text = animator.animatedValue.toString()
    }
}
