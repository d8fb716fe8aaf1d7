/*
 * Shows a favorite heart button in one of three states: OFF, LOADING or ON. setState stores the
 * state and calls applyState, which cancels any queued loading swap, sets the image and its
 * resource id as the tag, and copies the previous drawable's color filter onto the new one.
 * LOADING takes effect only after a 400 ms postDelayed, so switching to OFF or ON within that
 * window removes the runnable and the animation never appears. The tint from setIconTint reaches
 * only the ON drawable, which is mutated so tinting it leaves other users of that resource
 * unchanged. onAttachedToWindow reapplies the current state.
 */
package it.subito.favorites.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

open class FavoriteImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private var state: FavoriteState = FavoriteState.OFF

    /**
     * Holds the queued loading swap so that any later state change can cancel it before it runs.
     */
    private var pendingUpdate: Runnable? = null
    private val onDrawable = ContextCompat.getDrawable(context, R.drawable.ic_favorite_on)?.mutate()

    fun setIconTint(@ColorInt color: Int) {
        onDrawable?.setTint(color)
        // Reapplies the state so a new tint shows at once while ON; while LOADING this reposts the
        // swap and restarts the 400 ms wait.
        applyState(state)
    }

    fun setState(newState: FavoriteState) {
        // We want to avoid unnecessary changes UNLESS we have not drawn before (no drawable).
        if (drawable != null && newState == state) {
            return
        }
        state = newState
        applyState(newState)
    }

    private fun applyState(newState: FavoriteState) {
        // Read before the image is replaced, since replacing it drops the filter.
        val colorFilter = drawable?.colorFilter
        when (newState) {
            FavoriteState.OFF -> {
                pendingUpdate?.let {
                    removeCallbacks(it)
                    pendingUpdate = null
                }
                setImageResource(R.drawable.ic_favorite_off)
                tag = R.drawable.ic_favorite_off
                // Keep the color filter of the previous drawable.
                drawable.colorFilter = colorFilter
            }

            FavoriteState.LOADING -> {
                // A repeated LOADING removes the older runnable, so only one swap is ever queued.
                pendingUpdate?.let { removeCallbacks(it) }
                pendingUpdate = Runnable {
                    val animatedVectorCompat = AnimatedVectorDrawableCompat.create(
                        /* context = */ context,
                        /* resId = */ R.drawable.ic_favorite_loading
                    )
                    setImageDrawable(animatedVectorCompat)
                    tag = R.drawable.ic_favorite_loading
                    animatedVectorCompat?.start()
                    // Cleared once run so later state changes do not try to remove a runnable that
                    // has already fired.
                    pendingUpdate = null
                    drawable.colorFilter = colorFilter
                }
                // The loading animation is shown only after a short delay.
                postDelayed(pendingUpdate!!, 400)
            }

            FavoriteState.ON -> {
                pendingUpdate?.let {
                    removeCallbacks(it)
                    pendingUpdate = null
                }
                setImageDrawable(onDrawable)
                tag = R.drawable.ic_favorite_on
                // Keep the color filter of the previous drawable.
                drawable.colorFilter = colorFilter
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Apply the current state once attached.
        applyState(state)
    }
}
