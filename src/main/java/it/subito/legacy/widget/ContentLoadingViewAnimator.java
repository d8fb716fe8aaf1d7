/*
 * Switches the displayed child of a ViewAnimator through a posted DisplayedChildRunnable, so that
 * switches are spaced out in time. setDisplayedChild cancels any pending switch and posts a new
 * one, with either no delay or a HALF_SECOND (600 ms) delay depending on how long ago the last
 * switch ran. The runnable makes the real switch through superSetDisplayedChild and records
 * lastShownTime. Detaching from the window cancels the pending switch.
 */
package it.subito.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import java.lang.ref.WeakReference;

public class ContentLoadingViewAnimator extends ViewAnimator {
    private Runnable pendingRunnable;
    private long lastShownTime;

    public ContentLoadingViewAnimator(Context context) {
        super(context);
    }

    public ContentLoadingViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(pendingRunnable);
    }

    @Override
    public final boolean removeCallbacks(Runnable action) {
        // Setting the cancelled flag as well as unposting means run() does nothing for this
        // runnable even if it still gets executed.
        if (action != null && action instanceof DisplayedChildRunnable) {
            ((DisplayedChildRunnable) action).cancel();
        }

        return super.removeCallbacks(action);
    }

    @Override
    public final void setDisplayedChild(int whichChild) {
        removeCallbacks(pendingRunnable);

        pendingRunnable = new DisplayedChildRunnable(this, whichChild);

        // Delay the switch if the previous one happened too recently
        final long timeDiff = System.currentTimeMillis() - lastShownTime;
        final int delay = timeDiff > HALF_SECOND ? NO_DELAY : HALF_SECOND;
        // The switch is posted even with NO_DELAY, so it always happens after this call returns.
        postDelayed(pendingRunnable, delay);
    }

    private void superSetDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
    }

    private static final class DisplayedChildRunnable implements Runnable {
        private final int targetChild;
        /**
         * A weak reference, so a queued runnable does not keep the view reachable.
         */
        private final WeakReference<ContentLoadingViewAnimator> animatorRef;
        private boolean cancelled = false;

        public DisplayedChildRunnable(ContentLoadingViewAnimator animator, int targetChild) {
            this.animatorRef = new WeakReference<>(animator);
            this.targetChild = targetChild;
        }

        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final void run() {
            ContentLoadingViewAnimator animator = animatorRef.get();
            // The switch is skipped when the target is already shown, and then lastShownTime is
            // not refreshed.
            if (null != animator && animator.getDisplayedChild() != targetChild && !cancelled) {
                animator.superSetDisplayedChild(targetChild);
                animator.lastShownTime = System.currentTimeMillis();
            }
        }
    }

    private static final int NO_DELAY = 0;
    private static final int HALF_SECOND = 600;
}
