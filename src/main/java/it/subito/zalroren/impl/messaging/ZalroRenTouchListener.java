/*
 * Forwards every touch on a view to the activity's static dispatchBodyTouch, whose boolean result
 * tells Android whether the event was consumed.
 */
package it.subito.zalroren.impl.messaging;

import android.view.MotionEvent;
import android.view.View;

public final class ZalroRenTouchListener implements View.OnTouchListener {
    public final ZalroRenActivity activity;

    public ZalroRenTouchListener(ZalroRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ZalroRenActivity.dispatchBodyTouch(this.activity, motionEvent);
    }
}
