/*
 * View binding for a layout rooted in a LinearLayout that holds a FrameLayout and a Toolbar.
 * inflate builds it with no parent, checks the frame first and the toolbar second, and returns a
 * binding only when both exist; otherwise it throws naming the first missing view.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;

    private LinearFrameBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar) {
        this.rootView = linearLayout;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LinearFrameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558458, null, false);
        // missingId tracks the lookup in progress, so the exception reports the frame's id if that
        // fails, or the toolbar's id once the frame was found.
        int missingId = 2131363868;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131363868);
        if (frameLayout != null) {
            missingId = 2131364536;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131364536);
            if (toolbar != null) {
                // The root cast to LinearLayout happens only after both children are found.
                return new LinearFrameBinding(frameLayout, (LinearLayout) inflate, toolbar);
            }
        }
        // getResourceName converts the pending id into its resource name for the error message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
