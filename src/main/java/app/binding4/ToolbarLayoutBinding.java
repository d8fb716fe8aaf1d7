/*
 * Inflates a layout whose root is a LinearLayout holding a content frame and a toolbar, and
 * exposes those two children as final fields. The static inflate method checks for the frame and
 * then for the toolbar. It returns a binding only if both exist, and otherwise throws with the
 * missing child's resource name.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout rootLinearLayout,
            @NonNull Toolbar toolbar
    ) {
        this.rootLayout = rootLinearLayout;
        this.contentFrame = frameLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        View rootView = inflater.inflate(
                2131558473,
                null,
                false
        );
        // holds the id of the view being looked up, reported if it is missing
        int missingId = 2131364118;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(
                rootView,
                2131364118
        );
        if (frame != null) {
            missingId = 2131364536;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(
                    rootView,
                    2131364536
            );
            if (toolbar != null) {
                // The root is cast to LinearLayout only once both children are found; the
                // constructor takes the frame first and the root second.
                return new ToolbarLayoutBinding(
                        frame,
                        (LinearLayout) rootView,
                        toolbar
                );
            }
        }
        // missingId holds the frame's id if the first lookup failed, or the toolbar's id if only
        // the second one did.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
