/*
 * Runnable that enlarges a child view's touch target by installing a TouchDelegate on its parent,
 * merging it with any delegate the parent already has. The child's hit rectangle is read only when
 * run() executes, so it must run after the child has been laid out or the rectangle will be empty.
 */
package app.ui.navigation2;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {

    public final View child;
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;
    public final View parent;

    public TouchAreaExpander(View child, int top, int left, int bottom, int right, View parent) {
        this.child = child;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.parent = parent;
    }

    @Override
    public final void run() {
        Rect rect = new Rect();
        this.child.getHitRect(rect);
        // Each margin pushes its edge outward; for example, a hit rect of (10,10)-(50,50) with all
        // four margins set to 8 becomes (2,2)-(58,58).
        rect.top -= this.top;
        rect.left -= this.left;
        rect.bottom += this.bottom;
        rect.right += this.right;
        TouchDelegate touchDelegate = this.parent.getTouchDelegate();
        TouchDelegate touchDelegate2 = new TouchDelegate(rect, this.child);
        // Combine with any delegate already installed on the parent
        if (touchDelegate != null) {
            // An existing MultiTouchDelegate gets the new delegate appended; a plain delegate is
            // wrapped together with the new one, so setTouchDelegate does not drop the earlier
            // one.
            if (touchDelegate instanceof MultiTouchDelegate) {
                ((MultiTouchDelegate) touchDelegate).addDelegates(touchDelegate2);
            } else {
                MultiTouchDelegate multiTouchDelegate = new MultiTouchDelegate(this.child);
                multiTouchDelegate.addDelegates(touchDelegate, touchDelegate2);
                touchDelegate = multiTouchDelegate;
            }
            // After merging, the parent receives the combined delegate instead of the lone new
            // one.
            touchDelegate2 = touchDelegate;
        }
        this.parent.setTouchDelegate(touchDelegate2);
    }
}
