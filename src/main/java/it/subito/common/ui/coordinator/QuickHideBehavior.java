/*
 * Slides a coordinator child out of view while a nested scrolling view scrolls down, and back in
 * when it scrolls up. The running total resets on each change of direction. onNestedScroll adds
 * the consumed distance and animates translationY once the total passes the threshold.
 * visibilityState limits each direction to one animation.
 */
package it.subito.common.ui.coordinator;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.subito.shops.impl.directory.widget.ShopDirectoryListingHeaderView;

public class QuickHideBehavior extends CoordinatorLayout.Behavior<View> {

    private int scrollDirection;
    /**
     * 1 after a hide started, -1 after a show started, 0 at first.
     */
    private int visibilityState;
    private int accumulatedScroll;
    private ObjectAnimator translationAnimator;
    private int scrollThreshold;

    public QuickHideBehavior() {}

    public QuickHideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { R.attr.actionBarSize });
        // Half the theme's actionBarSize, so 56 px gives 28. It stays 0 with the no-argument
        // constructor.
        scrollThreshold = a.getDimensionPixelSize(0, 0)/2;
        a.recycle();
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                        View child, View target, int dx, int dy, int[] consumed) {
        // Reset the accumulated distance whenever the scroll direction changes
        if (dy > 0 && scrollDirection != 1) {
            scrollDirection = 1;
            accumulatedScroll = 0;
        } else if (dy < 0 && scrollDirection != -1) {
            scrollDirection = -1;
            accumulatedScroll = 0;
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        accumulatedScroll += dyConsumed;
        // With threshold 28, consumed steps of 10, 10 and 10 reach 30 and hide the view; later
        // downward steps skip because visibilityState is already 1.
        if (accumulatedScroll > scrollThreshold && visibilityState != 1) {
            visibilityState = 1;
            // A FloatingActionButton drops until its top meets the parent's bottom edge; any other
            // view rises by its own height.
            animateTranslationY(
                    child,
                    child instanceof FloatingActionButton
                            ? (coordinatorLayout.getHeight() - child.getTop())
                            : -child.getHeight(),
                    new HideViewOnEndListener(child));
        } else if (accumulatedScroll < -scrollThreshold && visibilityState != -1) {
            visibilityState = -1;
            animateTranslationY(child, 0, new ShowViewOnStartListener(child));
        }
    }

    private void animateTranslationY(View target, float toValue, AnimatorListenerAdapter listener) {
        // Cancelling comes first because Animator.cancel fires the old end listener, so a pending
        // hide's INVISIBLE lands before the new start listener sets VISIBLE.
        if (this.translationAnimator != null) {
            this.translationAnimator.cancel();
            this.translationAnimator = null;
        }

        this.translationAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, toValue)
                .setDuration(250);
        this.translationAnimator.addListener(listener);
        this.translationAnimator.start();
    }

    public final void show(final ShopDirectoryListingHeaderView child) {
        // Marks the view shown so the next downward pass over the threshold hides it again;
        // accumulatedScroll is left untouched.
        visibilityState = -1;
        animateTranslationY(child, 0, new ShowViewOnStartListener(child));
    }
}
