/*
 * Turns raw touch events into drags, flings and pinch scaling for an ImageZoomController reached
 * through the callback's owner. onTouchEvent feeds each event first to a ScaleGestureDetector,
 * whose ScaleGestureListener reports scaling to the same callback, and then to handleTouch.
 * handleTouch keeps the last position, a VelocityTracker and the active pointer across calls. It
 * translates the owner's matrix on moves and starts a FlingRunnable on a fast lift. On moves it
 * also decides whether the view's parent may intercept the touch.
 */
package gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

final class DragGestureHandler {
    /**
     * Obtained on each down, and recycled and set to null on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * -1 means no active pointer. The index lookup at the end of handleTouch then falls back to
     * pointer id 0.
     */
    private int activePointerId = -1;
    /**
     * Index of the active pointer within the current event, recomputed after every event. Reads
     * through it fall back to the first pointer if it is out of range.
     */
    private int activePointerIndex = 0;
    private boolean isDragging;
    private float lastX;
    private float lastY;
    /**
     * In pixels per second, the same unit as the velocities computed with a 1000 ms window on
     * lift.
     */
    private final float minFlingVelocity;
    private final ScaleGestureDetector scaleDetector;
    ImageZoomController.GestureCallback target;
    private final float touchSlop;

    DragGestureHandler(Context context, ImageZoomController.GestureCallback callback) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        this.target = callback;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
    }

    private void handleTouch(MotionEvent motionEvent) {
        float x;
        int i = 0;
        // The low byte is the masked action: 0 down, 1 up, 2 move, 3 cancel, 6 secondary pointer
        // up. Other actions only refresh the pointer index.
        switch (motionEvent.getAction() & 255) {
            case 0:
                this.activePointerId = motionEvent.getPointerId(0);
                this.velocityTracker = VelocityTracker.obtain();
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                try {
                    // getX with an invalid index throws. In that case the first pointer's
                    // coordinate is used instead.
                    x = motionEvent.getX(this.activePointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }
                this.lastX = x;
                try {
                    x = motionEvent.getY(this.activePointerIndex);
                } catch (Exception e2) {
                    x = motionEvent.getY();
                }
                this.lastY = x;
                this.isDragging = false;
                break;
            case 1:
                this.activePointerId = -1;
                // A fling is considered only if the gesture passed the touch slop. A tap releases
                // the tracker without moving anything.
                if (this.isDragging && this.velocityTracker != null) {
                    try {
                        x = motionEvent.getX(this.activePointerIndex);
                    } catch (Exception e3) {
                        x = motionEvent.getX();
                    }
                    this.lastX = x;
                    try {
                        x = motionEvent.getY(this.activePointerIndex);
                    } catch (Exception e4) {
                        x = motionEvent.getY();
                    }
                    this.lastY = x;
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // Example: with velocities (-300, 1200) px/s and a minimum of 150, the larger
                    // magnitude 1200 qualifies, so a fling starts.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        ImageZoomController owner = this.target.owner;
                        owner.flingRunnable = owner.new FlingRunnable(ImageZoomController.access$25000(owner).getContext());
                        ImageZoomController.FlingRunnable flingRunnable = owner.flingRunnable;
                        View view = ImageZoomController.access$25000(owner);
                        int width = view.getWidth();
                        View horizontalView = ImageZoomController.access$25000(owner);
                        // Fling bounds are the view size inside its padding. For example, a width
                        // of 1080 with 16 px padding on each side gives 1048.
                        int contentWidth = (width - horizontalView.getPaddingLeft()) - horizontalView.getPaddingRight();
                        view = ImageZoomController.access$25000(owner);
                        int height = view.getHeight();
                        View verticalView = ImageZoomController.access$25000(owner);
                        flingRunnable.fling(contentWidth, (height - verticalView.getPaddingTop()) - verticalView.getPaddingBottom(), (int) (-xVelocity), (int) (-yVelocity));
                        // The runnable runs later on the view's message queue, not within this
                        // touch event.
                        ImageZoomController.access$25000(owner).post(owner.flingRunnable);
                    }
                }
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                try {
                    x = motionEvent.getX(this.activePointerIndex);
                } catch (Exception e5) {
                    x = motionEvent.getX();
                }
                float y;
                try {
                    y = motionEvent.getY(this.activePointerIndex);
                } catch (Exception e6) {
                    y = motionEvent.getY();
                }
                // Until dragging starts, lastX and lastY keep the down point, so distance
                // accumulates from there. With a slop of 8, down at (100,100) and moves to
                // (105,100) and then (106,106), the distances are 5 and then about 8.49. The drag
                // starts on the second move, with a first translation of (6,6).
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.isDragging) {
                    this.isDragging = Math.sqrt(dy * dy + dx * dx) >= this.touchSlop;
                }
                if (this.isDragging) {
                    ImageZoomController owner2 = this.target.owner;
                    // While a pinch is in progress, no translation is applied, but the position is
                    // still updated below, so the image does not jump when the pinch ends.
                    if (!owner2.dragHandler.scaleDetector.isInProgress()) {
                        owner2.translationMatrix.postTranslate(dx, dy);
                        ImageZoomController.updateDisplayMatrix(owner2);
                        ViewParent parent = ImageZoomController.access$25000(owner2).getParent();
                        // The parent is kept from intercepting when that is not allowed, when a
                        // pinch runs or when interception is blocked. Otherwise it is released
                        // only for the listed edge states, combined with a move of at least 1 px
                        // in the matching direction.
                        if (!owner2.allowParentIntercept || owner2.dragHandler.scaleDetector.isInProgress() || owner2.blockParentIntercept) {
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        } else if ((owner2.horizontalScrollEdge == 2 || ((owner2.horizontalScrollEdge == 0 && dx >= 1.0f) || ((owner2.horizontalScrollEdge == 1 && dx <= -1.0f) || ((owner2.verticalScrollEdge == 0 && dy >= 1.0f) || (owner2.verticalScrollEdge == 1 && dy <= -1.0f))))) && parent != null) {
                            // At an edge the parent may take over the drag
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    this.lastX = x;
                    this.lastY = y;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(motionEvent);
                    }
                }
                break;
            case 3:
                // Cancel drops velocity data without flinging.
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 6:
                // Bits 8 to 15 of the action give the index of the pointer that lifted.
                int action = (motionEvent.getAction() & 65280) >> 8;
                // If the active pointer lifts, the pointer at index 1 takes over when index 0
                // lifted, otherwise the pointer at index 0. Resetting the last position from that
                // pointer keeps the next move from jumping.
                if (motionEvent.getPointerId(action) == this.activePointerId) {
                    if (action == 0) {
                        i = 1;
                    }
                    this.activePointerId = motionEvent.getPointerId(i);
                    this.lastX = motionEvent.getX(i);
                    this.lastY = motionEvent.getY(i);
                    break;
                }
                break;
        }
        i = this.activePointerId;
        if (i == -1) {
            i = 0;
        }
        // If the id is not in the event, findPointerIndex returns -1, and the next reads then fall
        // back to the first pointer.
        this.activePointerIndex = motionEvent.findPointerIndex(i);
    }

    public final boolean isDragging() {
        return this.isDragging;
    }

    public final boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees each event first, so its isInProgress already reflects this event
     * when handleTouch checks it. An IllegalArgumentException from either call drops the event.
     */
    public final void onTouchEvent(MotionEvent motionEvent) {
        try {
            this.scaleDetector.onTouchEvent(motionEvent);
            handleTouch(motionEvent);
        } catch (IllegalArgumentException e) {
            // Events with invalid pointer indices are ignored
        }
    }
}
