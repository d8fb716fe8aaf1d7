/*
 * View binding that inflates the simple layout without a parent and exposes its ConstraintLayout
 * root and the navHost child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final View navHost;

    private SimpleLayoutBinding(@NonNull ConstraintLayout root, @NonNull View navHost) {
        this.root = root;
        this.navHost = navHost;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied, so whoever
        // attaches the view must supply them.
        View rootView = inflater.inflate(R.layout.simple_layout, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        View navHost = ViewBindings.findChildViewById(rootView, R.id.navHost);
        if (navHost == null) {
            // The message is fixed text and does not look up a resource name.
            throw new NullPointerException("Missing required view with ID: navHost");
        }
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new SimpleLayoutBinding((ConstraintLayout) rootView, navHost);
    }
}
