/*
 * A text view whose top compound drawable and text colour follow a checked flag. The constructor
 * loads three optional drawables from styled attributes, and setChecked swaps between them.
 * setChecked plays the animated drawable only on an animated unchecked-to-checked change. The flag
 * is saved and restored through a Bundle that wraps the superclass state, and restoring re-applies
 * it through setChecked.
 */
package it.subito.v2.search.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import it.subito.R;
import it.subito.common.ui.extensions.DrawableUtils;
import it.subito.common.ui.extensions.TextViewExtensionsKt;

/**
 * TextView with two drawable states that animates between
 * them when checked is toggled.
 */
public final class AnimatedCheckedTextView extends AppCompatTextView implements AnimatedCheckable {

    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState, so both
     * sides must keep the same strings.
     */
    private static final String SUPER_KEY = "ANIMATEDCHECKEDTEXTVIEW.STATE.SUPER";
    private static final String CHECKED_KEY = "ANIMATEDCHECKEDTEXTVIEW.STATE.CHECKED";

    /**
     * Fallback passed to getResourceId: when an attribute is absent the result equals this value
     * and the matching drawable field stays null.
     */
    private static final int NO_VALUE = -1;

    /**
     * Last value applied by setChecked; each call compares the incoming value with it to choose
     * the transition branch.
     */
    private boolean checked;
    private Drawable firstStateDrawable;
    private Drawable finalStateDrawable;
    private Drawable animatedDrawable;

    public AnimatedCheckedTextView(Context context) {
        this(context, null);
    }

    public AnimatedCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray must be recycled, so the reads sit in try with recycle in finally, which
        // runs even if a drawable lookup throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AnimatedCheckedTextView, 0, 0);

        try {
            int firstStateResId = typedArray.getResourceId(
                    R.styleable.AnimatedCheckedTextView_firstStateDrawable, NO_VALUE);
            int animatedDrawableResId = typedArray.getResourceId(
                    R.styleable.AnimatedCheckedTextView_animatedDrawable, NO_VALUE);
            int finalStateResId = typedArray.getResourceId(
                    R.styleable.AnimatedCheckedTextView_finalStateDrawable, NO_VALUE);

            if (firstStateResId != NO_VALUE) {
                firstStateDrawable = ContextCompat.getDrawable(context, firstStateResId);
            }

            // Built as an AnimatedVectorDrawableCompat so DrawableUtils can start it later;
            // setChecked checks it for null because the attribute may be missing.
            if (animatedDrawableResId != NO_VALUE) {
                animatedDrawable = AnimatedVectorDrawableCompat
                        .create(context, animatedDrawableResId);
            }

            if (finalStateResId != NO_VALUE) {
                finalStateDrawable = ContextCompat.getDrawable(context, finalStateResId);
            }
        } finally {
            typedArray.recycle();
        }
        // The field is still false here, so this call takes the unchecked branch: it sets the
        // first-state drawable and the gray_3 colour.
        setChecked(false, false);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state and the flag together, and onRestoreInstanceState unpacks the
        // same structure.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_KEY, super.onSaveInstanceState());
        bundle.putBoolean(CHECKED_KEY, checked);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // mask 2: "animate" keeps the interface's default value
            AnimatedCheckable.DefaultImpls.setChecked$default(this,
                    bundle.getBoolean(CHECKED_KEY), false, 2, null);
            // The wrapped superclass state is unpacked before the super call, which receives what
            // it originally produced.
            state = bundle.getParcelable(SUPER_KEY);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked, boolean animate) {
        // mask 13: only the top drawable is set, the other sides keep their default values
        if (checked && !this.checked && animate) {
            // Taken only when going from false to true with animate set: the animated drawable
            // goes on top and is then started.
            TextViewExtensionsKt.setDrawables$default(this,
                    null,
                    animatedDrawable,
                    null,
                    null,
                    13,
                    null);
            if (animatedDrawable != null) {
                DrawableUtils.startAnimation(animatedDrawable);
            }
            setTextColor(ContextCompat.getColor(getContext(), R.color.gray_1));
        } else if (!this.checked && checked) {
            // Going from false to true without animation jumps straight to the final-state
            // drawable.
            TextViewExtensionsKt.setDrawables$default(this,
                    null,
                    finalStateDrawable,
                    null,
                    null,
                    13,
                    null);
            setTextColor(ContextCompat.getColor(getContext(), R.color.gray_1));
        } else if (!checked) {
            // Any call with false lands here, even if already unchecked, resetting the first
            // drawable and gray_3. A call with true while already checked matches no branch and
            // changes neither drawable nor colour.
            TextViewExtensionsKt.setDrawables$default(this,
                    null,
                    firstStateDrawable,
                    null,
                    null,
                    13,
                    null);
            setTextColor(ContextCompat.getColor(getContext(), R.color.gray_3));
        }
        // Assigned only after the branches, because they compare against the previous value.
        this.checked = checked;
        invalidate();
        // A new top drawable can change the view's measured size, so a layout pass is requested as
        // well as a redraw.
        requestLayout();
    }
}
