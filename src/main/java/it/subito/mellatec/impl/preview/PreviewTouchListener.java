/*
 * Routes touch events to MellaTecPreviewView.handlePreviewTouch.
 */
package it.subito.mellatec.impl.preview;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final MellaTecPreviewView view;
    public PreviewTouchListener(MellaTecPreviewView mellaTecPreviewView) {
        view = mellaTecPreviewView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Passes the stored preview rather than the touched view. The result tells Android whether
        // the event was consumed.
        return MellaTecPreviewView.handlePreviewTouch(this.view, motionEvent);
    }
}
