package it.subito.ralvedor.impl

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.items.LocationFormatter

/**
 * Starts invisible: every constructor sets alpha to 0, and showCount treats alpha 0 as "not shown
 * yet".
 */
class CounterTextView : AppCompatTextView {

    private val handler = Handler(Looper.getMainLooper())

    private val fadeAnimator: ObjectAnimator =
        ObjectAnimator.ofFloat(this, TextView.ALPHA, 0f)

    private var count: Int = DEFAULT_COUNT

    constructor(context: Context) : super(context) {
        alpha = 0f
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        alpha = 0f
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
            alpha = 0f
        }

    /**
     * Start the fading in animation of this view. When reaching alpha == 1 after
     * the animation phase is finished, this view switches on fading out if not receiving
     * further "fade in" requests and summing the delta of the count originally set
     * and the latest count displayed.
     *
     * Concisely, use this method multiple times to reflect variations of a specific value
     * directly on this view.
     *
     * @param count the amount of items or results to display on this widget.
     * @param searchFormatter the LocationFormatter to use to format the proper display of the results.
     */
    fun showCount(count: Int, searchFormatter: LocationFormatter) {
        // Fully hidden, so show the new value at once instead of counting up from an old one.
        if (alpha == 0f) {
            // first time running after this view has been shown
            this.count = count
            text = searchFormatter.formatSearchPeriod(count)
        }
        animateAlpha(1f, decelerateInterpolator, ValueAnimator.AnimatorUpdateListener { animator ->
            onFadeInUpdate(this, count, searchFormatter, animator)
        })
    }

    private fun animateAlpha(
        value: Float,
        interpolator: BaseInterpolator,
        listener: ValueAnimator.AnimatorUpdateListener?
    ) {
        // Cancelling first lets a new fade-in interrupt a running fade-out, and the reverse.
        fadeAnimator.cancel()
        fadeAnimator.setFloatValues(alpha, value)
        fadeAnimator.duration = 500
        fadeAnimator.interpolator = interpolator
        // Clears the previous listeners so a fade-out, which passes null, never runs the fade-in
        // logic.
        fadeAnimator.removeAllUpdateListeners()
        listener?.let { fadeAnimator.addUpdateListener(it) }
        fadeAnimator.start()
    }

    /**
     * The same Runnable instance is needed so removeCallbacks can find the pending hide.
     */
    private val hideRunnable = Runnable { fadeOut(this) }

    override fun onDetachedFromWindow() {
        // Drops a pending hide so it does not run after the view has left the window.
        handler.removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    companion object {

        const val DEFAULT_COUNT = 0

        /**
         * Interpolators keep no per-view state, so all instances share them.
         */
        private val decelerateInterpolator = DecelerateInterpolator()
        private val accelerateInterpolator = AccelerateInterpolator()
        private val fastOutSlowInInterpolator = FastOutSlowInInterpolator()

        private fun fadeOut(view: CounterTextView) {
            view.animateAlpha(0f, accelerateInterpolator, null)
        }

        private fun onFadeInUpdate(
            view: CounterTextView,
            count: Int,
            searchFormatter: LocationFormatter,
            animator: ValueAnimator
        ) {
            val alpha = animator.animatedValue as Float
            // Runs only when the fade-in reaches full opacity.
            if (alpha == 1f) {
                val oldCount = view.count
                val listener = CounterAnimatorListener(view, searchFormatter)
                // For example, showing 10 and then 25 while visible counts from 10 to 25 over 500
                // ms. Equal values start no count animation.
                if (oldCount != count) {
                    ValueAnimator.ofInt(oldCount, count).apply {
                        interpolator = fastOutSlowInInterpolator
                        duration = 500
                        removeAllUpdateListeners()
                        addUpdateListener(listener)
                    }.start()
                }
                // Removing before posting keeps one pending hide, so the view fades out 2000 ms
                // after the last fade-in finishes.
                view.handler.removeCallbacks(view.hideRunnable)
                view.handler.postDelayed(view.hideRunnable, 2000)
                // Stored so the next call counts from this value.
                view.count = count
            }
        }
    }
}
