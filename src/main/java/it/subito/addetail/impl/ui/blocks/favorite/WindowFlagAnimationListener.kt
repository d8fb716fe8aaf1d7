/*
 * Applies the given window flags to the activity's status bar each time an animation starts; end,
 * cancel and repeat do nothing.
 */
package it.subito.addetail.impl.ui.blocks.favorite

import android.animation.Animator
import app.ui.navigation2.StatusBarUtils.setStatusBarAppearance
import it.subito.addetail.impl.ui.AdDetailActivity

class WindowFlagAnimationListener(
    private val activity: AdDetailActivity,
    private val windowFlags: Int,
) : Animator.AnimatorListener {
    /**
     * Runs on every start, so restarting the animation applies the flags again.
     */
    override fun onAnimationStart(animator: Animator) {
        setStatusBarAppearance(activity.window, windowFlags)
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
