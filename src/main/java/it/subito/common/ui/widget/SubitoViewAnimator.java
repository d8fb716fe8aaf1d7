/*
 * A ViewAnimator that switches children by view id. With flicker prevention on, each child stays
 * on screen at least minShowTime milliseconds after the last switch, because a later request is
 * posted as a delayed DisplayChildRunnable. Only one switch is pending at a time: a new request
 * cancels and removes the previous runnable, and detaching removes it as well. The switch itself
 * runs in setDisplayedChildInternal, which passes the old and new ids to the
 * OnDisplayChildListener. The listener is told when the in-animation ends, or right away if there
 * is none. With autoRestore on, the shown child's id is saved and shown again without animation on
 * restore.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ViewAnimator;

import it.subito.common.ui.R;

import java.lang.ref.WeakReference;

@Deprecated
public class SubitoViewAnimator extends ViewAnimator {

    /**
     * Copies of the animations present at attach time, so showChildAnimated can put them back
     * after showChildInstant has cleared them.
     */
    private Animation inAnimation;
    private Animation outAnimation;

    /**
     * Wall-clock time of the last switch made by DisplayChildRunnable. It is 0 until then, so the
     * first request runs at once.
     */
    private long lastTransitionTime;
    private long minShowTime = 600;
    private boolean preventFlicker = true;
    /**
     * The field starts false, but readAttributes sets it from XML with true as the default.
     */
    private boolean autoRestore;

	private OnDisplayChildListener displayChildListener;

	private DisplayChildRunnable pendingRunnable;

    public SubitoViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public void showChildAnimated(int id) {
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
        setDisplayedChildId(id);
    }

    public void showChildInstant(int id) {
        // With no in-animation, setDisplayedChildInternal tells the listener at once instead of
        // when an animation ends.
        setInAnimation(null);
        setOutAnimation(null);
        setDisplayedChildId(id);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
		// Through the removeCallbacks override this also marks the pending runnable cancelled, so
		// it cannot switch children after detach.
		removeCallbacks(pendingRunnable);

        Animation in = getInAnimation();
        if (in != null) {
            in.cancel();
        }

        Animation out = getOutAnimation();
        if (out != null) {
            out.cancel();
        }
    }

    public void setAutoRestore(boolean autoRestore) {
        this.autoRestore = autoRestore;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        if (!preventFlicker) {
			setDisplayedChildInternal(whichChild);
        } else {
			// A newer request replaces any pending one, so only the latest target is shown.
			removeCallbacks(pendingRunnable);
			pendingRunnable = new DisplayChildRunnable(this, whichChild);
            long now = System.currentTimeMillis();

            // Example: minShowTime 600, last switch at 10000 and now at 10250 give a delay of 350,
            // so the switch is posted 350 ms later. With now at 10700 the delay is -100 and the
            // switch runs at once.
            long delay = (minShowTime + lastTransitionTime) - now;

            if (delay <= 0) {
				pendingRunnable.run();
            } else {
                postDelayed(pendingRunnable, delay);
            }
        }
    }

    public void setMinShowTime(long minShowTime) {
        this.minShowTime = minShowTime;
    }

	public void setOnDisplayChildListener(OnDisplayChildListener displayChildListener) {
		this.displayChildListener = displayChildListener;
	}

    public void setPreventFlicker(boolean preventFlicker) {
        this.preventFlicker = preventFlicker;
    }

    public int getDisplayedChildId() {
        return getChildAt(getDisplayedChild()).getId();
    }

    private void setDisplayedChildId(int id) {
        // A request for the child already shown does nothing and leaves any pending switch in
        // place.
        if (getDisplayedChildId() == id) {
            return;
        }

        // indexOfChildId throws IllegalArgumentException for an id that no child has.
        setDisplayedChild(indexOfChildId(id));
    }

	protected void notifyChildChanged(int fromId, int toId) {
		// The listener is read once into a local, so the null check and the call use the same
		// listener.
		OnDisplayChildListener listener = displayChildListener;
		if (listener != null) {
			listener.onDisplayChildChanged(fromId, toId);
		}
	}

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        if (autoRestore) {
            // Without autoRestore no id is stored, and onRestoreInstanceState leaves the displayed
            // child to the parent.
            state.putInt("current_id", getDisplayedChildId());
        }
        state.putParcelable("parent_state", super.onSaveInstanceState());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundleState = (Bundle)state;
        super.onRestoreInstanceState(bundleState.getParcelable("parent_state"));
        // The saved child is shown without animation; with flicker prevention on, the switch can
        // still wait out minShowTime.
        if (bundleState.containsKey("current_id"))
            showChildInstant(bundleState.getInt("current_id"));
    }

    private int getChildIdAt(int index) {
        return getChildAt(index).getId();
    }

    private int indexOfChildId(int id) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getId() == id)
                return i;
        }

        // Only direct children are searched.
        throw new IllegalArgumentException("No view with ID " + id);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SubitoViewAnimator);

        // min_show_time is read as an int and widened to long.
        minShowTime = array.getInt(R.styleable.SubitoViewAnimator_min_show_time, 600);
        preventFlicker = array.getBoolean(R.styleable.SubitoViewAnimator_prevent_flicker, true);
        autoRestore = array.getBoolean(R.styleable.SubitoViewAnimator_auto_restore, true);

        array.recycle();
    }

	private void setDisplayedChildInternal(int whichChild) {
		Animation inAnimation = getInAnimation();
		// Captured before the switch so the listener gets the id that was shown before it.
		final int previousId = getDisplayedChildId();
		if (inAnimation != null) {
			// This replaces any listener already on the animation, so only the latest switch is
			// reported when it ends.
			inAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The new id is read when the animation ends, so it is whatever child is shown
					// at that moment.
					notifyChildChanged(previousId, getDisplayedChildId());
				}

				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
		}
		super.setDisplayedChild(whichChild);
		if (inAnimation == null) {
			notifyChildChanged(previousId, getChildIdAt(whichChild));
		}
	}

    private void setLastTransitionTime(long lastTransitionTime) {
        this.lastTransitionTime = lastTransitionTime;
    }

	@Override
	public boolean removeCallbacks(Runnable action) {
		// Besides unqueuing it, this marks a DisplayChildRunnable cancelled, so it does nothing if
		// run afterwards.
		if (action != null && action instanceof DisplayChildRunnable) {
			((DisplayChildRunnable)action).cancel();
		}
		return super.removeCallbacks(action);
	}

	private static class DisplayChildRunnable implements Runnable {

		/**
		 * A weak reference keeps a queued runnable from holding the animator alive; run does
		 * nothing once the animator is gone.
		 */
		private WeakReference<SubitoViewAnimator> animatorRef;
		private int targetChild;
		private boolean cancelled = false;

		public DisplayChildRunnable(SubitoViewAnimator animator, int targetChild) {
			this.animatorRef = new WeakReference<SubitoViewAnimator>(animator);
			this.targetChild = targetChild;
		}

		@Override
		public void run() {
			SubitoViewAnimator animator = animatorRef.get();
			if (animator != null) {
				// Siamo già sul child giusto?
				if (animator.getDisplayedChild() != targetChild) {
					// L'operazione non è stata annullata?
					if (!cancelled) {
						animator.setDisplayedChildInternal(targetChild);
						// The time is recorded only when a switch actually happens, and it starts
						// the next minShowTime window.
						animator.setLastTransitionTime(System.currentTimeMillis());
					}
				}
			}
		}

		public void cancel() {
			cancelled = true;
		}
	}

	/**
	 * The listener set by setOnDisplayChildListener is the only one; setting another replaces it.
	 */
	public interface OnDisplayChildListener {

		/**
		 * Called when a child has been shown by this view animator
		 * @param oldChildId id of the view which was hidden
		 * @param displayedChild id of the child that this view animator has shown
		 */
		void onDisplayChildChanged(int oldChildId, int displayedChild);
	}
}
