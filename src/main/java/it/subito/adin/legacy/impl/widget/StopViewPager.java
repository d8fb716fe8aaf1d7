/*
 * A ViewPager with touch handling switched off: both touch hooks return false, so swipes never
 * reach the pager and pages change only from code.
 */
package it.subito.adin.legacy.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores touch events, so pages can only be changed programmatically.
 */
public class StopViewPager extends ViewPager {

    public StopViewPager(Context context) {
        super(context);
    }

    public StopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false means the pager never takes touch events away from its pages.
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
}
