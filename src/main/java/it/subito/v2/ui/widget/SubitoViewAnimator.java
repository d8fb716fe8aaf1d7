/*
 * A ViewAnimator that keeps each child on screen for at least minShowTime milliseconds when
 * preventFlicker is on. It does this by turning switches into DelayedChildSwitch runnables, run at
 * once or posted for the remaining time. Switches are also addressable by child view ID, and a
 * listener is told the old and new IDs once the in-animation ends, or at once if there is none.
 * With autoRestore, the shown child's ID is saved and put back without animation on restore.
 * Attributes can set minShowTime, preventFlicker and autoRestore, with defaults of 600 ms, on and
 * on.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewAnimator;

import java.lang.ref.WeakReference;

import it.subito.AttrResources;

public class SubitoViewAnimator extends ViewAnimator {

    public interface OnDisplayChildListener {
        void onChildChanged(@IdRes int oldChild, @IdRes int newChild);
    }

    private DelayedChildSwitch pendingDisplay;

    private long lastTransitionTime;
    private Animation inAnimation;
    private Animation outAnimation;
    private OnDisplayChildListener onDisplayChildListener;
    private long minShowTime = 600;
    private boolean preventFlicker = true;
    private boolean autoRestore;

    public SubitoViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * The animations are cleared only around the call and then put back, so later switches animate
     * as before.
     */
    public void setDisplayedChildIdImmediately(@IdRes int id) {
        Animation in = getInAnimation();
        Animation out = getOutAnimation();
        setInAnimation(null);
        setOutAnimation(null);
        setDisplayedChildId(id);
        setInAnimation(in);
        setOutAnimation(out);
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
        // Cancels the queued switch through the overriding removeCallbacks, and stops running
        // animations, so nothing acts on a detached view.
        removeCallbacks(pendingDisplay);
        Animation anim = getInAnimation();
        if (anim != null) {
            anim.cancel();
        }

        anim = getOutAnimation();
        if (anim != null) {
            anim.cancel();
        }
    }

    public void setAutoRestore(boolean autoRestore) {
        this.autoRestore = autoRestore;
    }

    @Override
    public void setDisplayedChild(int index) {
        if (!preventFlicker) {
            setDisplayedChildInternal(index);
        } else {
            // Only the newest request is kept: any earlier pending switch is cancelled before it
            // is replaced.
            removeCallbacks(pendingDisplay);
            pendingDisplay = new DelayedChildSwitch(this, index);
            // Example: minShowTime 600, last switch at time 1000, now 1200, so the delay is 400
            // and the switch is posted. lastTransitionTime starts at 0, so the first call gets a
            // negative delay and runs at once. The non-flicker branch never updates
            // lastTransitionTime.
            long delay = minShowTime + lastTransitionTime - System.currentTimeMillis();
            if (delay <= 0) {
                pendingDisplay.run();
            } else {
                postDelayed(pendingDisplay, delay);
            }
        }
    }

    public void setMinShowTime(long minShowTime) {
        this.minShowTime = minShowTime;
    }

    public void setOnDisplayChildListener(OnDisplayChildListener listener) {
        onDisplayChildListener = listener;
    }

    public void setPreventFlicker(boolean preventFlicker) {
        this.preventFlicker = preventFlicker;
    }

    @IdRes
    public int getDisplayedChildId() {
        // getChildAt returns null for an index out of range, so this needs at least one child.
        return getChildAt(getDisplayedChild()).getId();
    }

    private void setDisplayedChildId(@IdRes int id) {
        // A request for the child already shown does nothing, and indexOfChildId throws
        // IllegalArgumentException for an ID that no child has.
        if (getDisplayedChildId() != id) {
            setDisplayedChild(indexOfChildId(id));
        }
    }

    protected void notifyDisplayChildChanged(@IdRes int oldChild, @IdRes int newChild) {
        if (onDisplayChildListener != null) {
            onDisplayChildListener.onChildChanged(oldChild, newChild);
        }
    }

    @NonNull
    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is nested under "parent_state", and "current_id" is written only when
        // autoRestore is set; onRestoreInstanceState depends on this Bundle layout.
        Bundle state = new Bundle();
        if (autoRestore)
            state.putInt("current_id", getDisplayedChildId());
        state.putParcelable("parent_state", super.onSaveInstanceState());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above. A missing "current_id"
        // leaves the shown child as it is.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("parent_state"));
        if (bundle.containsKey("current_id")) {
            int childId = bundle.getInt("current_id");
            setDisplayedChildIdImmediately(childId);
        }
    }

    @IdRes
    private int getChildIdAt(int index) {
        return getChildAt(index).getId();
    }

    private int indexOfChildId(@IdRes int id) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                return i;
            }
        }
        throw new IllegalArgumentException("No view with ID " + id);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                AttrResources.Styleables.SubitoViewAnimator);
        // indices: 0 = min show time, 1 = prevent flicker, 2 = auto restore
        minShowTime = typedArray.getInt(0, 600);
        preventFlicker = typedArray.getBoolean(1, true);
        autoRestore = typedArray.getBoolean(2, true);
        typedArray.recycle();
    }

    private void setDisplayedChildInternal(int index) {
        Animation anim = getInAnimation();
        // The old ID is captured before the switch so the listener gets the pair. With an
        // in-animation, each call replaces that animation's listener and reports on animation end;
        // without one, it reports right after the switch.
        final int fromChild = getDisplayedChildId();
        if (anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    notifyDisplayChildChanged(fromChild, getDisplayedChildId());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        super.setDisplayedChild(index);
        if (anim == null) {
            notifyDisplayChildChanged(fromChild, getChildIdAt(index));
        }
    }

    private void setLastTransitionTime(long lastTransitionTime) {
        this.lastTransitionTime = lastTransitionTime;
    }

    @Override
    public boolean removeCallbacks(Runnable action) {
        // The flag set by cancel stops a DelayedChildSwitch from acting even if it still runs
        // later, on top of being taken off the queue.
        if (action != null && action instanceof DelayedChildSwitch) {
            ((DelayedChildSwitch) action).cancel();
        }
        return super.removeCallbacks(action);
    }

    private static class DelayedChildSwitch implements Runnable {

        /**
         * A weak reference keeps a queued switch from holding the view alive; run does nothing if
         * the view has been collected.
         */
        private WeakReference<SubitoViewAnimator> animatorRef;
        private int childIndex;
        private boolean cancelled = false;

        public DelayedChildSwitch(SubitoViewAnimator animator, int childIndex) {
            this.animatorRef = new WeakReference<>(animator);
            this.childIndex = childIndex;
        }

        @Override
        public void run() {
            SubitoViewAnimator animator = animatorRef.get();
            // The switch is skipped when cancelled or when the target index is already shown, and
            // lastTransitionTime is stamped only when a switch really happens.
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
