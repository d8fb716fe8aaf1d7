/*
 * Shows a text label with a top icon that swaps among an unchecked icon, an animated checked icon
 * and a static checked icon, all read from styled attributes once at construction. setChecked is
 * the only place that changes the icon and text color, and it chooses using the current flag, the
 * requested flag and whether to animate. The checked flag survives view recreation: it is stored
 * with the parent's state in a Bundle and applied again, without animation, on restore.
 */
package it.subito.main.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui3.setDrawablesWithDefaults

class AnimatedCheckedTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Each of these stays null when its attribute is absent (resource id -1), so the state that
     * uses it then passes a null top drawable.
     */
    private var uncheckedDrawable: Drawable? = null
    private var checkedAnimatedDrawable: AnimatedVectorDrawableCompat? = null
    private var checkedDrawable: Drawable? = null

    var isChecked = false
        private set

    init {
        // Theme-resolved attributes must be recycled, and the finally block does this even if a
        // drawable lookup throws.
        val attrs = context.theme.obtainStyledAttributes(attributeSet, R.styleable.AnimatedCheckedTextView, 0, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_four))
        try {
            // Styleable indices: 0 animated checked icon, 1 static checked icon, 2 unchecked icon
            val uncheckedIconRes = attrs.getResourceId(2, -1)
            val checkedAnimatedIconRes = attrs.getResourceId(0, -1)
            val checkedAnimatedIconStatelistRes =
                attrs.getResourceId(1, -1)
            if (uncheckedIconRes != -1) {
                uncheckedDrawable = ContextCompat.getDrawable(context, uncheckedIconRes)
            }

            if (checkedAnimatedIconRes != -1) {
                checkedAnimatedDrawable =
                    AnimatedVectorDrawableCompat.create(context, checkedAnimatedIconRes)
            }

            if (checkedAnimatedIconStatelistRes != -1) {
                checkedDrawable =
                    ContextCompat.getDrawable(context, checkedAnimatedIconStatelistRes)
            }
        } finally {
            attrs.recycle()
        }
        // Applies the unchecked icon and the tertiary text color at construction.
        setChecked(false, false)
    }

    /**
     * Which branch runs depends on the old flag. Going from unchecked to checked with animate
     * shows and starts the animated icon. Going from unchecked to checked without animate shows
     * the static checked icon. Any request for unchecked shows the unchecked icon. Asking for
     * checked while already checked matches no branch, so the icon and color stay as they are and
     * the animation is not replayed.
     */
    fun setChecked(isChecked: Boolean, animate: Boolean) {
        if (isChecked && !this.isChecked && animate) {
            setDrawablesWithDefaults(
                top = checkedAnimatedDrawable,
            )
            checkedAnimatedDrawable?.apply {
                // Skips start while the animation is running, so an animation already in progress
                // is not restarted.
                if (!isRunning) {
                    start()
                }
            }
            setTextColor(ContextCompat.getColor(context, R.color.punch_secondary))
        } else if (!this.isChecked && isChecked) {
            setDrawablesWithDefaults(
                top = checkedDrawable,
            )
            setTextColor(ContextCompat.getColor(context, R.color.punch_secondary))
        } else if (!isChecked) {
            setDrawablesWithDefaults(
                top = uncheckedDrawable,
            )
            setTextColor(ContextCompat.getColor(context, R.color.punch_tertiary))
        }
        this.isChecked = isChecked
        invalidate()
        requestLayout()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val newState = if (state is Bundle) {
            // Applies the saved flag without animation, so a recreated checked view goes straight
            // to the static checked icon.
            setChecked(state.getBoolean("ANIMATEDCHECKEDTEXTVIEW.STATE.CHECKED"), false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable("ANIMATEDCHECKEDTEXTVIEW.STATE.SUPER", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable<Parcelable>("ANIMATEDCHECKEDTEXTVIEW.STATE.SUPER")
            }
        } else {
            // Any state that is not a Bundle is passed to the parent unchanged.
            state
        }
        super.onRestoreInstanceState(newState)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("ANIMATEDCHECKEDTEXTVIEW.STATE.SUPER", super.onSaveInstanceState())
            putBoolean("ANIMATEDCHECKEDTEXTVIEW.STATE.CHECKED", isChecked)
        }
    }
}
