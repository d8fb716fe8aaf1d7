/*
 * Inflates a layout and holds typed references to its ConstraintLayout root and one required
 * ImageView. Creation fails at once if that image view is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconView;

    private ImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @NonNull
    public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        int layoutResId = 2131558804;
        // attachToRoot is false, so the view is not added to parent; parent, when not null, only
        // supplies layout params, and the caller attaches the root.
        View rootView = inflater.inflate(layoutResId, parent, false);
        ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
        // A missing child throws NullPointerException naming the resource, instead of producing a
        // binding with a null field.
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon_view)));
        }
            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ImageLayoutBinding((ConstraintLayout) rootView, iconView);

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
