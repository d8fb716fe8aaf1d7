/*
 * Inflates a layout and holds typed references to its ConstraintLayout root and three required
 * children: a divider, an icon and a title. Lookups run in that order and stop at the first
 * missing child, whose resource name goes into the thrown NullPointerException. getRootView and
 * getRoot both return the same stored root, typed as ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    private TextImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView iconView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @NonNull
    public static TextImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        int layoutResId = 2131559118;
        // Inflated without attaching to parent, so the caller must add the root itself; a non-null
        // parent only shapes the layout params.
        View rootView = inflater.inflate(layoutResId, parent, false);
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.text_image_icon);
            if (iconView != null) {
                TextView titleView = ViewBindings.findChildViewById(rootView, R.id.text_image_title);
                if (titleView != null) {
                    // Reached only when all three children were found, and the cast requires the
                    // inflated root to be a ConstraintLayout.
                    return new TextImageLayoutBinding((ConstraintLayout) rootView, divider, iconView, titleView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_image_title)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_image_icon)));
        }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider)));

    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
