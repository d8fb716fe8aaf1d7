/*
 * Forwards pinch scale factors and focus points from the ScaleGestureDetector to the owning
 * handler's target callback.
 */
package gestures;

import android.view.ScaleGestureDetector;

final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    final DragGestureHandler owner;

    ScaleGestureListener(DragGestureHandler dragGestureHandler) {
        this.owner = dragGestureHandler;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // NaN or infinite factors are rejected with false, so the detector does not treat the
        // change as consumed.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        // Negative factors are not forwarded but still reported as handled.
        if (scaleFactor >= 0.0f) {
            this.owner.target.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets every pinch begin.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
