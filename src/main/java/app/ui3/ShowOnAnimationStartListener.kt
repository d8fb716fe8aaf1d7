/*
 * Animator listener that makes the given view VISIBLE as soon as the animation starts.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ShowOnAnimationStartListener(
    private val button: View
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Visibility is set at the start so the view is on screen while it fades or scales in.
        button.visibility = View.VISIBLE
    }
}
