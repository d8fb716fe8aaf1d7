/*
 * Inflates the toolbar layout without a parent and looks up its content frame and toolbar. Failing
 * that, it throws NullPointerException naming the first missing id. The root LinearLayout is
 * returned by both getRoot and getRootLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar) {
        this.rootLayout = linearLayout;
        this.contentFrame = frameLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the caller must add getRoot to a view
        // hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.view_toolbar, null, false);
        int i = R.id.content_frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.content_frame);
        if (frameLayout != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                // The root is cast to LinearLayout, so a layout with a different root type fails
                // here with ClassCastException.
                return new ToolbarBinding(frameLayout, (LinearLayout) inflate, toolbar);
            }
        }
        // i names the missing child: content_frame if the frame was not found, otherwise toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout so no cast is needed.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
