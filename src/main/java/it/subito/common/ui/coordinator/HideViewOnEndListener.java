/*
 * Sets its view INVISIBLE when the animation ends, including after a cancel; QuickHideBehavior
 * attaches it to each hide animation.
 */
package it.subito.common.ui.coordinator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewOnEndListener extends AnimatorListenerAdapter {

    final View view;

    HideViewOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }

}
