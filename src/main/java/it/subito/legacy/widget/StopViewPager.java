/*
 * A ViewPager that never intercepts or handles touch events, so swiping cannot change pages and
 * the current page can only be changed from code.
 */
package it.subito.legacy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class StopViewPager extends ViewPager {
    public StopViewPager(Context context) {
        super(context);
    }

    public StopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
