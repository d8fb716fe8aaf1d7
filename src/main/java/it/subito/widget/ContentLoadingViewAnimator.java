/*
 * A ViewAnimator that holds back child switches made soon after the last one, so a briefly shown
 * child such as a loading view does not flicker. Every setDisplayedChild call replaces any pending
 * switch with a Displayer runnable posted to the view. Displayer performs the switch and records
 * its time, unless it was cancelled, the view is gone or the child is already shown. Detaching
 * from the window cancels the pending switch.
 */
package it.subito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import java.lang.ref.WeakReference;

public class ContentLoadingViewAnimator extends ViewAnimator {

    private Runnable pendingDisplay;

    private long lastTransitionTime;

    public ContentLoadingViewAnimator(Context context) {
        super(context);
    }

    public ContentLoadingViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Goes through the overriding removeCallbacks, so the pending Displayer is also marked
        // cancelled.
        removeCallbacks(pendingDisplay);
    }

    @Override
    public void setDisplayedChild(int index) {
        removeCallbacks(pendingDisplay);
        pendingDisplay = new Displayer(this, index);
        long timeSinceLastTransition = System.currentTimeMillis() - lastTransitionTime;
        //we should wait if less than 600 ms
        int waitTime = timeSinceLastTransition > 600 ? 0 : 600;
        postDelayed(pendingDisplay, waitTime);
    }

    private void setDisplayedChildInternal(int index) {
        super.setDisplayedChild(index);
    }

    @Override
    public boolean removeCallbacks(Runnable action) {
        // Marking the Displayer cancelled makes it a no-op even if it still runs after being taken
        // off the queue.
        if (action != null && action instanceof Displayer) {
            ((Displayer) action).cancel();
        }
        return super.removeCallbacks(action);
    }

    private void setLastTransitionTime(long lastTransitionTime) {
        this.lastTransitionTime = lastTransitionTime;
    }

    private static class Displayer implements Runnable {

        /**
         * A weak reference so a posted Displayer does not keep the view alive; run does nothing
         * once the view is gone.
         */
        private WeakReference<ContentLoadingViewAnimator> animatorRef;
        private int childIndex;
        private boolean cancelled = false;

        public Displayer(ContentLoadingViewAnimator animator, int childIndex) {
            this.animatorRef = new WeakReference<>(animator);
            this.childIndex = childIndex;
        }

        @Override
        public void run() {
            ContentLoadingViewAnimator animator = animatorRef.get();
            if (animator != null && animator.getDisplayedChild() != childIndex && !cancelled) {
                animator.setDisplayedChildInternal(childIndex);
                animator.setLastTransitionTime(System.currentTimeMillis());
            }
        }

        public void cancel() {
            this.cancelled = true;
        }

    }
}
