/*
 * Wraps the library CirclePageIndicator so that a touch whose parent handling throws is dropped
 * instead of propagating.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * CirclePageIndicator that swallows exceptions thrown while handling touch events.
 */
public class SafeCirclePageIndicator extends CirclePageIndicator {

    public SafeCirclePageIndicator(Context context) {
        super(context);
    }

    public SafeCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On any Exception the event is reported as not consumed by returning false; Errors still
        // propagate.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
        }

        return false;
    }
}
