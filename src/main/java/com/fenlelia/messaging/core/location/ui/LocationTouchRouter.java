/*
 * Touch listener that picks one of two handlers by an integer set at construction. The boolean it
 * returns tells Android whether the event was consumed. Type 0 hands the event to
 * LocationActivity, and every other value feeds it to a GestureDetector.
 */
package com.fenlelia.messaging.core.location.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shared touch listener that forwards the event to the handler selected by {@code type}.
 */
public final class LocationTouchRouter implements View.OnTouchListener {

    public final int type;
    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                return LocationActivity.onAutocompleteTouch((LocationActivity) target, view, motionEvent);
            default:
                // Any type other than 0 needs a GestureDetector target, and the view is not used
                // here.
                return ((GestureDetector) target).onTouchEvent(motionEvent);
        }
    }

    /**
     * Target first and type second, the same order as the click routers.
     */
    public LocationTouchRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
