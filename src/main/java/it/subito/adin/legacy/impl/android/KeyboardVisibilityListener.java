/*
 * Infers keyboard visibility from layout changes. On each global layout pass it compares the
 * window's visible display frame with the root view height and calls one of the two callback
 * methods.
 */
package it.subito.adin.legacy.impl.android;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import org.jetbrains.annotations.NotNull;

public final class KeyboardVisibilityListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    @NotNull
    public final View view;

    @NotNull
    public final InputTypes.KeyboardVisibilityCallback callback;

    public KeyboardVisibilityListener(@NotNull View view,
                                      @NotNull InputTypes.KeyboardVisibilityCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    /**
     * Keeps no state between passes, so a callback can see repeated shown or hidden calls with no
     * change in between.
     */
    @Override
    public final void onGlobalLayout() {
        final Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);

        final int windowHeight = view.getRootView().getHeight();
        // Example: a root height of 2000 and a frame bottom of 1400 give 600, above the 300
        // threshold, so the keyboard counts as shown. A bottom of 1900 gives 100 and counts as
        // hidden.
        final double differenceFromFrameTop = windowHeight - frame.bottom;

        // The keyboard is considered visible when it covers more than 15% of the window
        final boolean isVisible = differenceFromFrameTop > (windowHeight * 0.15);
        if (isVisible) {
            callback.onKeyboardShown();
        }
        else {
            callback.onKeyboardHidden();
        }
    }
}
