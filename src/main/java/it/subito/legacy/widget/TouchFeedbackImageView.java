package it.subito.legacy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import it.subito.legacy.R;

/**
 * An ImageView with a color touch feedback. Activation is configurable.
 */
public class TouchFeedbackImageView extends AppCompatImageView {

    private boolean feedbackEnabled = false;
    private boolean feedbackLocked = false;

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

    /**
     * Acts only when locked and releases the lock. Later touches apply the filter on down
     * and clear it on up.
     */
    public void clearFeedback() {
        Drawable drawable = getDrawable();
        if (feedbackLocked && drawable != null) {
            drawable.clearColorFilter();
            invalidate();
        }
        feedbackLocked = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!feedbackEnabled) {
            return super.onTouchEvent(event);
        }

        final Drawable drawable = getDrawable();

        if (drawable == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // SRC_ATOP tints only where the drawable has pixels. The filter is set on the
                // drawable itself.
                drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A locked filter survives the end of the touch.
                if (!feedbackLocked) {
                    drawable.clearColorFilter();
                    invalidate();
                }
                break;
            default:
                // NO-OP
        }

        // Feedback never consumes events; in every branch the superclass decides the result.
        return super.onTouchEvent(event);
    }

    /**
     * Enable or disable the color feedback at touch for this image view.
     *
     * @param feedbackEnabled (boolean) if true, the feedback will be activated
     */
    public void setFeedbackEnabled(boolean feedbackEnabled) {
        this.feedbackEnabled = feedbackEnabled;
    }

    /**
     * Locks the feedback. The filter is applied and is no longer
     * removed in response to touch events.
     */
    public void lockFeedback() {
        feedbackLocked = true;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // A drawable set later gets no filter from this call.
            drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
            invalidate();
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TouchFeedbackImageView, defStyle, 0);

        // Feedback stays off unless the XML enables it or setFeedbackEnabled is called.
        this.feedbackEnabled = a.getBoolean(R.styleable.TouchFeedbackImageView_touchFeedback, false);
        a.recycle();
    }
}
