package it.subito.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touches while the given {@link it.subito.widget.ZoomableView} is scaling.
 */
class ZoomableTouchListener implements View.OnTouchListener {

    /**
     * Must be set before the first touch, or onTouch throws.
     */
    ZoomableView zoomableView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes touches from the first scale step until the next down.
        return zoomableView.scaling;
    }
}
