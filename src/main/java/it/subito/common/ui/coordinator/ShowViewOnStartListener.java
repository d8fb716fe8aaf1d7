/*
 * Sets its view VISIBLE as soon as the animation starts, so a hidden view shows for the whole
 * slide back in; QuickHideBehavior uses it for show animations.
 */
package it.subito.common.ui.coordinator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewOnStartListener extends AnimatorListenerAdapter {

    final View view;

    ShowViewOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }

}
