/*
 * A LinearLayout whose descendant text views grow and shrink with a pinch, between 1x and 1.35x of
 * their inflated sizes. Every touch, including touches headed for children through
 * onInterceptTouchEvent, goes to a gesture detector and a scale detector. The scale listener
 * updates scaleFactor and rescales all recorded text sizes. The scaling flag goes up while a pinch
 * scales and drops at the next down event, and ZoomableTouchListener reads it to swallow touches
 * during a pinch. Text sizes are captured once, after inflation, so views added later are not
 * scaled.
 */
package it.subito.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ZoomableView extends LinearLayout
        implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 1.35f;

    /**
     * The accumulated zoom, kept between MIN_ZOOM and MAX_ZOOM. lastScaleFactor is the value last
     * applied to the text.
     */
    private float scaleFactor = 1.f;
    private float lastScaleFactor = 1.f;

    private boolean zoomedIn = false;
    private int scaleCount = 0;

    /**
     * Base sizes in px. Scaling always multiplies these bases, never the current size, so steps do
     * not compound. It is filled in onFinishInflate.
     */
    private Map<TextView, Float> textSizesByView = new HashMap<TextView, Float>();
    private ScaleGestureDetector scaleDetector;

    /**
     * Package-private so ZoomableTouchListener can read it. It is set by onScale and cleared by
     * onDown.
     */
    boolean scaling = false;
    private GestureDetectorCompat gestureDetector;

    public ZoomableView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
    }

    public ZoomableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The gesture detector is fed only so that onDown resets the scaling flag, and its result
        // is ignored.
        gestureDetector.onTouchEvent(ev);

        return scaleDetector.onTouchEvent(ev);
    }

    /**
     * Feeds the event to the detectors before the default interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        onTouchEvent(motionEvent);

        // The result comes from LinearLayout, not from the detectors, so tracking a pinch does not
        // by itself take events away from the children.
        return super.onInterceptTouchEvent(motionEvent);
    }

    protected void applyTextScale() {
        // Skips the work when the clamp left the factor unchanged, for example when it is already
        // at 1.35 and the pinch keeps widening.
        if(scaleFactor == lastScaleFactor)
            return; //nothing to do.

        // For example, a text view inflated at 20px gets 20 * 1.35 = 27px at full zoom. Sizes are
        // set in px because getTextSize returned px.
        for(TextView textView : textSizesByView.keySet())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesByView.get(textView) * scaleFactor);

        // zoomedIn records the direction of the last change: true after growing and false after
        // shrinking.
        if (scaleFactor > lastScaleFactor) {  //scale up!
            if (!zoomedIn)
                zoomedIn = true;
        } else if (zoomedIn)
            zoomedIn = false;

        lastScaleFactor = scaleFactor;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(textSizesByView == null)
            textSizesByView = new HashMap<TextView, Float>();
        collectTextSizes(this);
    }

    private void collectTextSizes(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Each TextView, including subclasses, is recorded with its px size, and any other
            // ViewGroup is searched recursively.
            if (child instanceof TextView)
                textSizesByView.put((TextView) child, ((TextView) child).getTextSize());
            else if (child instanceof ViewGroup)
                collectTextSizes((ViewGroup) child);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        scaling = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
                scaling = true;
                // For example, a scaleFactor of 1.3 and a detector step of 1.1 give 1.43, which is
                // clamped to 1.35.
                scaleFactor *= detector.getScaleFactor();
                // Clamp the zoom between the allowed limits.
                scaleFactor = Math.max(MIN_ZOOM, Math.min(scaleFactor, MAX_ZOOM));

                applyTextScale();

            return true;
        }
    }

}
