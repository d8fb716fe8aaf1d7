/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, both touch interception
 * and touch handling return false without calling the ViewPager code, so touches pass to the
 * children and the pages stay put. Both addFocusables overloads drop any Throwable, leaving in
 * views whatever was added before the failure.
 */
package it.subito.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class StopViewPager extends ViewPager {

    /**
     * Starts enabled, so the view behaves as a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean pagingEnabled = true;

    public StopViewPager(Context context) {
        super(context);
    }

    public StopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Errors thrown while collecting focusables are swallowed. */
    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        try {
            super.addFocusables(views, direction);
        }
        catch (Throwable ex) {
        }

    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        try {
            super.addFocusables(views, direction, focusableMode);
        }
        catch (Throwable ex) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (pagingEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
