/*
 * View binding for a layout whose root is a LinearLayout holding a FrameLayout and a Toolbar.
 * inflate builds the layout without attaching it to a parent, looks up the two children by id in
 * order, and creates the binding only when both are found; otherwise it throws.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that instances come only from inflate, after both children have been checked for
     * null.
     */
    private ToolbarBinding(@NonNull FrameLayout frame, @NonNull LinearLayout root, @NonNull Toolbar toolbar) {
        this.root = root;
        this.frame = frame;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(2131558462, null, false);
        // id tracks the view being looked up, so the exception below names the first child that is
        // missing.
        int id = 2131364118;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, 2131364118);
        if (frame != null) {
            id = 2131364120;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131364120);
            if (toolbar != null) {
                // The root is cast to LinearLayout; a layout with any other root type would throw
                // ClassCastException here.
                return new ToolbarBinding(frame, (LinearLayout) view, toolbar);
            }
        }
        // Reached when either child is absent; the message ends with the resource name of the id
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
