/*
 * View binding for a layout with a ConstraintLayout root that holds an image and two text views,
 * exposed as title and subtitle. inflate builds the view, looks up each required child by ID in a
 * fixed nested order, and constructs the binding only once every lookup has succeeded. A fourth
 * child image must also exist but is not kept. getRoot and getRootView return the same root
 * object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CactusTextView subtitleView;

    @NonNull
    public final CactusTextView titleView;

    /**
     * Private, so instances come only from inflate, which has already null-checked every view
     * passed here.
     */
    private ImageTextBinding(@NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull CactusTextView titleView, @NonNull CactusTextView subtitleView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and may be null; the
        // caller must add the returned root to a container itself.
        View view = inflater.inflate(2131558493, parent, false);
        // id is set before each lookup, so when one fails the exception below names exactly the
        // view that was missing.
        int id = 2131363987;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363987);
        if (imageView != null) {
            id = 2131363988;
            // Required in the layout, though not kept as a field.
            if ((ImageView) ViewBindings.findChildViewById(view, 2131363988) != null) {
                id = 2131363989;
                CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(view, 2131363989);
                if (titleText != null) {
                    id = 2131363998;
                    CactusTextView subtitleText = (CactusTextView) ViewBindings.findChildViewById(view, 2131363998);
                    if (subtitleText != null) {
                        // The root is cast to ConstraintLayout; a layout whose top view is another
                        // type would fail here with ClassCastException.
                        return new ImageTextBinding(imageView, (ConstraintLayout) view, titleText, subtitleText);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the last tried ID into its
        // resource name, so no half-filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
