/*
 * Takes every touch aimed at its header list, features list and vertical scroll container, and
 * drives them itself. The two horizontal lists therefore scroll in lockstep, and vertical drags
 * move the scroll container. onInterceptTouchEvent claims all events, and onTouchEvent feeds them
 * to a gesture detector. Its listener locks each gesture to one axis on the first scroll, scrolls
 * the views by hand and, on lift or fling, snaps the lists to a column edge. Only down, cancel and
 * single-tap up events reach the header list directly, so its items can still react to taps.
 */
package it.subito.compare.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class CompareAdsView extends LinearLayout {

    private RecyclerView headerList;
    private RecyclerView featuresList;
    private ScrollView scrollContainer;

    private GestureListener gestureListener;
    private GestureDetectorCompat gestureDetector;

    public CompareAdsView(Context context) {
        super(context);
        initViews(context);
    }

    public CompareAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CompareAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CompareAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.merge_compare_ads_view, this);

        this.headerList = findViewById(R.id.header);
        this.featuresList = findViewById(R.id.features);
        this.scrollContainer = findViewById(R.id.scroll_view);

        this.gestureListener = new GestureListener();
        this.gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    }

    /**
     * Claiming every event means children never receive touches by normal dispatch; onTouchEvent
     * alone routes them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Forwarding down and cancel lets header items show and clear their pressed state; move
        // events are not forwarded.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            headerList.dispatchTouchEvent(event);
        }

        // The listener returns true for down, scroll and fling. An up with no fling and a single
        // tap returns false.
        boolean handled = gestureDetector.onTouchEvent(event);

        // A slow lift after a drag ends here: the lists get a cancel, horizontal drags snap and
        // vertical drags reset the axis.
        if (!handled && action == MotionEvent.ACTION_UP) {
            dispatchCancelToLists(event);

            if (gestureListener.direction == ScrollDirection.HORIZONTAL) {
                gestureListener.snapHorizontal();

            } else if (gestureListener.direction == ScrollDirection.VERTICAL) {
                gestureListener.direction = ScrollDirection.NONE;
            }

            return true;
        }

        return handled;
    }

    private void dispatchCancelToLists(MotionEvent event) {
        // A synthetic cancel with the original times and position clears pressed or tracking state
        // in both lists.
        MotionEvent cancel = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                MotionEvent.ACTION_CANCEL, event.getX(), event.getY(), event.getMetaState());

        headerList.dispatchTouchEvent(cancel);
        featuresList.dispatchTouchEvent(cancel);
    }

    public RecyclerView getHeader() {
        return headerList;
    }

    public RecyclerView getFeatures() {
        return featuresList;
    }

    private enum ScrollDirection {
        NONE,
        VERTICAL,
        HORIZONTAL
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Set by the first scroll of a gesture and kept until a snap, a fling or a vertical lift
         * resets it.
         */
        private ScrollDirection direction = ScrollDirection.NONE;

        @Override
        public boolean onDown(MotionEvent e) {
            // Stopping running scrolls lets a new touch take over at once, and returning true
            // makes the detector report the rest of the gesture.
            headerList.stopScroll();
            featuresList.stopScroll();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Hands the up event to the header list so the tapped item receives it, since
            // interception kept it from arriving directly.
            headerList.dispatchTouchEvent(e);
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The first scroll picks the axis by the larger component: distanceY 12 against
            // distanceX 5 goes vertical, and a tie goes horizontal. Later scrolls ignore the other
            // component.
            if (direction == ScrollDirection.NONE) {
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    scrollVertical((int) distanceY);

                } else {
                    scrollHorizontal((int) distanceX);
                }

            } else {
                if (direction == ScrollDirection.VERTICAL) {
                    scrollVertical((int) distanceY);

                } else {
                    scrollHorizontal((int) distanceX);
                }
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The cancel clears pressed state in both lists before the gesture ends.
            dispatchCancelToLists(e2);

            // A horizontal fling ignores velocity and only snaps. Any other fling drives the
            // container with velocityY negated, because a finger moving up yields negative
            // velocity while the content must scroll down.
            if (direction == ScrollDirection.HORIZONTAL) {
                snapHorizontal();

            } else {
                flingScroll(-(int) velocityY);
            }

            return true;
        }

        private void flingScroll(int velocity) {
            scrollContainer.fling(velocity);
            direction = ScrollDirection.NONE;
        }

        private void snapHorizontal() {
            // Uses the first visible header child and assumes all columns share its width. With
            // width 486 and right 200, 200 < 243 so the lists move right by 200. With right 300
            // they move by -186 to show the child fully. If there is no child, direction is left
            // unchanged.
            View v = headerList.getChildAt(0);

            if (v == null) return;

            int right = v.getRight();
            int width = right - v.getLeft();

            if (right < width / 2) {
                headerList.smoothScrollBy(right, 0);
                featuresList.smoothScrollBy(right, 0);

            } else {
                int margin = -width + right;
                headerList.smoothScrollBy(margin, 0);
                featuresList.smoothScrollBy(margin, 0);
            }

            direction = ScrollDirection.NONE;
        }

        private void scrollHorizontal(int scrollX) {
            // Both lists move by the same amount so the columns stay aligned.
            featuresList.scrollBy(scrollX, 0);
            headerList.scrollBy(scrollX, 0);
            direction = ScrollDirection.HORIZONTAL;
        }

        private void scrollVertical(int scrollY) {
            scrollContainer.scrollBy(0, scrollY);
            direction = ScrollDirection.VERTICAL;
        }
    }
}
