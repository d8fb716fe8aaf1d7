/*
 * On each animation frame, checks the animator passed in at construction. Once its value goes
 * above 1, the detail activity's status bar is updated a single time. It applies the given flags
 * when the first block is outside the toolbar, and otherwise restores the theme colour.
 */
package it.subito.addetail.impl.ui.blocks.favorite

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import app.ui.navigation2.StatusBarUtils.applyThemeStatusBarColor
import app.ui.navigation2.StatusBarUtils.setStatusBarAppearance
import it.subito.addetail.impl.ui.AdDetailActivity
import kotlin.jvm.internal.Ref

/**
 * handledRef is a flag shared with the caller; once it is true, no later frame changes the status
 * bar.
 */
class WindowFlagAnimationUpdateListener(
    private val animator: ObjectAnimator,
    private val handledRef: Ref.BooleanRef,
    private val activity: AdDetailActivity,
    private val windowFlags: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Once the animated value passes 1, the window flags are changed a single time
        if (animator.animatedValue as Float > 1.0f && !handledRef.element) {
            // The flag is set before the update, so later frames above 1 skip this branch.
            handledRef.element = true
            activity.apply {
                if (isFirstBlockOutsideToolbar()) {
                    setStatusBarAppearance(window, windowFlags)
                } else {
                    applyThemeStatusBarColor(window)
                }
            }
        }
    }
}
