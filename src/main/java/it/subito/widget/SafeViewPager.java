/*
 * Wraps ViewPager's touch interception so that any exception it throws is printed and swallowed.
 * In that case the event is reported as not intercepted, so the children keep receiving it.
 */
package it.subito.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        boolean result = false;

            try {
                result = super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return result;
    }
}
