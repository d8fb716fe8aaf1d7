/*
 * On each animation frame, casts the animator's current value to Int and shows it on the counter
 * view as text built by the formatter.
 */
package it.subito.ralvedor.impl

import android.animation.ValueAnimator
import app.items.LocationFormatter

class CounterAnimatorListener(val counterView: CounterTextView, val formatter: LocationFormatter) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(countAnimator: ValueAnimator) {
        counterView.text = formatter.formatSearchPeriod(countAnimator.animatedValue as Int)
    }
}
