/*
 * Binds a layout whose root is a FrameLayout and exposes it both as the binding root and as the
 * public container field, for callers that add content into it.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScreenFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    private ScreenFrameBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout container) {
        this.rootLayout = frameLayout;
        this.container = container;
    }

    @NonNull
    public static ScreenFrameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the root gets no layout parameters from a parent and stays
        // detached. A root that is not a FrameLayout fails the cast below with ClassCastException.
        View root = layoutInflater.inflate(2131558437, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            // the root frame is also the container
            FrameLayout frame = (FrameLayout) root;
            return new ScreenFrameBinding(frame, frame);
        }
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
