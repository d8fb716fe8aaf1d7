/*
 * Inflates a layout whose root is a FrameLayout and wraps it so that the same FrameLayout serves
 * as root and as container. getRootLayout offers the root with its concrete type, while getRoot
 * satisfies the ViewBinding contract with a plain View.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    private FrameBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the view to a hierarchy
        // itself, and the layout's root layout params are not applied without a parent.
        View root = inflater.inflate(2131558449, null, false);
        if (root == null) {
            // Guards against a null result before the cast, naming rootView in the message.
            throw new NullPointerException("rootView");
        }
        FrameLayout layout = (FrameLayout) root;
        // Same object for both fields, so changes through container affect the root.
        return new FrameBinding(layout, layout);
    }
}
