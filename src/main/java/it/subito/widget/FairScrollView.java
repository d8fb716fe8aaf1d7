/*
 * Adds two hooks to a scroll view. Every touch event is first handed to an optional ZoomableView,
 * and every scroll change is reported to optional callbacks after the superclass has updated its
 * position.
 */
package it.subito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view with the ability to listen for scroll events.
 */
public class FairScrollView extends ScrollView {
    private Callbacks callbacks;
    private ZoomableView zoomableView;

    public interface Callbacks {
        void onScrolled();
    }

    public FairScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FairScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FairScrollView(Context context) {
        super(context);
    }

    public void setZoomableView(ZoomableView zoomableView) {
        this.zoomableView = zoomableView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (zoomableView != null) {
            // Its return value is ignored, so the scroll view still handles each event as usual.
            zoomableView.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrolled();
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
