/*
 * Forwards each frame of a ValueAnimator to CounterTextView.onFadeInUpdate. Along with the
 * animator it passes the counter view, index and CounterTarget fixed when the listener was built,
 * so one listener serves one counter position for the whole animation.
 */
package it.subito.ralvedor.impl;

import android.animation.ValueAnimator;

import counter.CounterTarget;

public final class CounterAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final CounterTextView counterView;
    public final int index;
    public final CounterTarget target;

    public CounterAnimationListener(CounterTextView counterView, int i, CounterTarget target) {
        this.counterView = counterView;
        this.index = i;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        CounterTarget target = this.target;
        CounterTextView.onFadeInUpdate(this.counterView, this.index, target, animator);
    }
}
