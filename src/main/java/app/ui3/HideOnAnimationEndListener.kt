/*
 * Animator listener that makes the given view GONE once the animation finishes.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideOnAnimationEndListener(
    private val button: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE drops the view out of layout and frees the space it used.
        super.onAnimationEnd(animation)
        button.visibility = View.GONE
    }
}
