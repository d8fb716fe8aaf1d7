package it.subito.adin.legacy.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import java.lang.ref.WeakReference;

/**
 * A {@link android.widget.ViewAnimator} that delays child switches: if {@link #setDisplayedChild(int)} is
 * called again before {@value #DURATION_TO_SHOW}ms have elapsed since the last change, the requested child
 * replaces any pending switch and is shown after a delay of {@value #DURATION_TO_SHOW}ms.
 */
public class ContentLoadingViewAnimator extends ViewAnimator {

	/**
	 * Delay in milliseconds before showing the child view, applied when less than this amount of time has
	 * elapsed since the last change made through {@link #setDisplayedChild(int)}.
	 */
	private static final int DURATION_TO_SHOW = 600;

	/**
	 * Time in milliseconds of the last showed child using {@link #setDisplayedChild(int)};
	 */
	private long mLastChangeTime = 0;

	/**
	 * The child switch waiting to be run, if any.
	 */
	private Runnable pendingSwitch;

	/**
	 * Starts with the last change time at 0, so the first switch runs without delay.
	 */
	public ContentLoadingViewAnimator(Context context) {
		super(context);
	}

	public ContentLoadingViewAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels any queued switch so it cannot change the child after the view leaves the
		// window.
		removeCallbacks(pendingSwitch);
	}

	@Override
	public final boolean removeCallbacks(final Runnable what) {
		// Flagging the runnable as cancelled stops it from acting even if it is already on its way
		// to running; other runnables only go through the usual removal.
		if (what != null && what instanceof DelayedChildSwitch) {
			((DelayedChildSwitch) what).cancel();
		}
		return super.removeCallbacks(what);
	}

	/**
	 * @see android.widget.ViewAnimator#setDisplayedChild(int)
	 */
	@Override
	public final void setDisplayedChild(int whichChild) {
		removeCallbacks(pendingSwitch);

		pendingSwitch = new DelayedChildSwitch(this, whichChild);

		// More than 600ms since the last change shows the child at once. Otherwise it waits the
		// full 600ms, not the rest of it: a change 200ms ago still waits 600ms.
		long waitTime = System.currentTimeMillis() - mLastChangeTime;
		if (waitTime > DURATION_TO_SHOW) {
			waitTime = 0;
		} else {
			waitTime = DURATION_TO_SHOW;
		}
		postDelayed(pendingSwitch, waitTime);

	}

	/**
	 * Shows the child immediately, bypassing the delay logic of {@link #setDisplayedChild(int)}.
	 */
	private void showChildNow(int whichChild) {
		super.setDisplayedChild(whichChild);
	}

	private static final class DelayedChildSwitch implements Runnable {

		/**
		 * A weak reference to the viewanimator that contains the shifting children views.
		 */
		private final WeakReference<ContentLoadingViewAnimator> animatorRef;

		private final int childIndex;
		private boolean cancelled = false;

		public DelayedChildSwitch(ContentLoadingViewAnimator animator, int childIndex) {
			// Held weakly so a queued switch does not keep the view alive.
			animatorRef = new WeakReference<>(animator);
			this.childIndex = childIndex;
		}

		public final void cancel() {
			this.cancelled = true;
		}

		@Override
		public final void run() {
			ContentLoadingViewAnimator animator = animatorRef.get();
			// Skips the switch if the view is gone, the child is already shown, or it was
			// cancelled. Only a real switch updates mLastChangeTime.
			if (animator != null && animator.getDisplayedChild() != childIndex && !cancelled) {
				animator.showChildNow(childIndex);
				animator.mLastChangeTime = System.currentTimeMillis();
			}
		}

	}

}
