/*
 * Inflates a list row layout, checks its required children in a fixed order, and keeps typed
 * references to the subtitle, image, action button and title under a ConstraintLayout root that
 * both root getters return.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CactusTextView subtitleText;

    @NonNull
    public final CactusTextView titleText;

    /**
     * Parameters follow the lookup order in inflate, not the field order; subtitle and title share
     * a type, so swapping them still compiles and silently mislabels the texts.
     */
    private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView subtitleText,
                            @NonNull ImageView imageView, @NonNull ImageButton actionButton,
                            @NonNull CactusTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent) {
        // A non-null parent only lends layout params here; the returned root is not attached to
        // it.
        View root = inflater.inflate(2131559113, parent, false);
        // id holds the view currently looked up, so a missing one can be reported
        int id;
        // The first null lookup exits the block with id still set to that view; e.g. with the
        // subtitle and image found but no action button, the error names the third id.
        missingId: {
            id = 2131362375;
            CactusTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363071;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363959;
            ImageButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131364294;
            CactusTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            return new ListItemBinding((ConstraintLayout) root, subtitleText, imageView,
                    actionButton, titleText);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // message, resolved through the root's resources.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
