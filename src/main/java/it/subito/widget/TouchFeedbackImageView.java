/*
 * An ImageView that tints its drawable while it is pressed. This happens only when feedback is
 * enabled, either through the first attribute of its styleable or through setFeedbackEnabled.
 * applyFeedback sets the same tint and marks it as applied, which keeps the end of a touch from
 * clearing it, and only clearFeedback removes it again. The touch handling never consumes events
 * itself and always passes them on to ImageView.
 */
package it.subito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import it.subito.AttrResources;

public class TouchFeedbackImageView extends ImageView {

    /**
     * Read from the attributes at construction, and setFeedbackEnabled can change it later.
     */
    private boolean feedbackEnabled = false;
    /**
     * Set by applyFeedback and reset by clearFeedback. While it is true, the tint survives
     * ACTION_UP and ACTION_CANCEL.
     */
    private boolean feedbackApplied = false;

    public TouchFeedbackImageView(Context context) {
        super(context);

        readAttributes(null, 0);
    }

    public TouchFeedbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs, 0);
    }

    public TouchFeedbackImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs, defStyle);
    }

    public void clearFeedback() {
        Drawable drawable = getDrawable();

        if (feedbackApplied && drawable != null) {
            drawable.clearColorFilter();
            invalidate();
        }
        feedbackApplied = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!feedbackEnabled) {
            return super.onTouchEvent(event);
        }

        Drawable drawable = getDrawable();

        if (drawable == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Uses the same filter and mode as applyFeedback, so a pressed tint and a lasting
                // tint look the same.
                drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                this.invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (!feedbackApplied) {
                    drawable.clearColorFilter();
                    this.invalidate();
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setFeedbackEnabled(boolean enabled) {
        feedbackEnabled = enabled;
    }

    public void applyFeedback() {
        feedbackApplied = true;

        Drawable drawable = getDrawable();

        if (drawable != null) {
            drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
            this.invalidate();
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                AttrResources.Styleables.TouchFeedbackImageView, defStyle, 0);

        // Index 0 is the first entry of the styleable. A missing attribute, or null attrs, gives
        // false, and recycle must come after the reads.
        feedbackEnabled = typedArray.getBoolean(0, false);

        typedArray.recycle();
    }

}
