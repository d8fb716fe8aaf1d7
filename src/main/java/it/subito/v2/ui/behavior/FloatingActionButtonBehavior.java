package it.subito.v2.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;

public class FloatingActionButtonBehavior
        extends CoordinatorLayout.Behavior<FloatingActionButton> {

    // whether is visible
    private boolean visible = false;

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior from
     * a layout_behavior attribute.
     */
    public FloatingActionButtonBehavior (Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn (CoordinatorLayout parent,
                                    FloatingActionButton fab, View dependency) {
        return isDependency(parent, fab, dependency);
    }

    /**
     * Returning true tells CoordinatorLayout that the fab's position or visibility was changed.
     */
    @Override
    public boolean onDependentViewChanged (CoordinatorLayout parent,
                                           FloatingActionButton fab, View dependency) {
        return updateForDependent(parent, fab, dependency);
    }

    /**
     * Returns true if the {@link View view} is supported as dependency of fab button.
     * @param parent the parent CoordinatorLayout
     */
    public boolean isDependency (CoordinatorLayout parent,
                                 FloatingActionButton fab, View view) {
        return view instanceof AppBarLayout ||
               view instanceof Snackbar.SnackbarLayout;
    }

    /**
     * Tries to update the fab button layout based on a supported dependency.
     * Return true if offset has been changed.
     */
    public boolean updateForDependent (CoordinatorLayout parent,
                                       FloatingActionButton fab, View view) {
        boolean updated;
        if (view instanceof AppBarLayout) {
            updated = toggleByScroll(fab, view);
        } else if (view instanceof Snackbar.SnackbarLayout) {
            updated = offsetForSnackbar(fab, view);
        } else {
            updated = super.onDependentViewChanged(parent, fab, view);
        }
        return updated;
    }

    /**
     * Offset the fab button Y translation based on the Snackbar vertical offset.
     * Return true if offset has been changed.
     */
    private boolean offsetForSnackbar (FloatingActionButton fab, View view) {
        boolean hasChanged = false;
        final ViewGroup.LayoutParams lp = fab.getLayoutParams();
        // An anchored fab is left alone, and false is returned. An unanchored one is lifted clear
        // of the Snackbar.
        if (!(lp instanceof CoordinatorLayout.LayoutParams)
                || ((CoordinatorLayout.LayoutParams)lp).getAnchorId() == View.NO_ID) {
            // The value is clamped to 0 or below, so the fab is never pushed under its laid-out
            // spot. For example, with a 48px Snackbar: translation 0 gives -48, and translation 48
            // while sliding in gives 0.
            ViewCompat.setTranslationY(fab, Math.min(0f,
                    view.getTranslationY() - view.getHeight()));
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Toggle the fab button visibility based on scroll change.
     * Return true if the status has been changed.
     */
    private boolean toggleByScroll (FloatingActionButton fab, View view) {
        boolean hasChanged = false;
        // Integer division: a 200px bar gives 25. A translation of exactly 25 matches neither
        // branch. Below 8px the threshold is 0, and the show branch cannot fire.
        final int threshold = view.getHeight() / 8;
        final float translationY = view.getTop();
        /*
         * Show the fab when the AppBarLayout is offset by less than an eighth of its height,
         * hide it when offset by more. Any other case means nothing to do.
         */
        if (Math.abs(translationY) < threshold && !visible) {
            visible = true;
            show(fab);
            hasChanged = true;
        } else if (Math.abs(translationY) > threshold && visible) {
            visible = false;
            hide(fab);
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Only alpha and scale are animated. The view's visibility is not changed.
     */
    private void hide (FloatingActionButton fab) {
        ViewCompat.animate(fab)
                .withLayer()
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .withLayer().start();
    }

    private void show (FloatingActionButton fab) {
        ViewCompat.animate(fab)
                .withLayer()
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .start();
    }
}
