/*
 * Inflates an empty-state layout and fails fast unless each required child view is present, then
 * exposes the title, description and action button with the ConstraintLayout root. getRoot and
 * getRootLayout return the same view.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CactusButton actionButton;

    @NonNull
    public final CactusTextView descriptionText;

    @NonNull
    public final CactusTextView titleText;

    /**
     * Parameter order is description, title, button, unlike the field order; inflate passes them
     * in this order, and since both texts share a type, reordering one side alone silently swaps
     * them.
     */
    private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView descriptionText,
                              @NonNull CactusTextView titleText, @NonNull CactusButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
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
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent) {
        // The parent may be null; with attachToRoot false it only supplies layout params, and the
        // caller must attach the view.
        View root = inflater.inflate(2131558832, parent, false);
        // id holds the view currently looked up, so a missing one can be reported
        int id;
        // Each lookup assigns id first, so a null result leaves id on that view; e.g. a missing
        // button after both texts were found reports the third id.
        missingId: {
            id = 2131362372;
            CactusTextView descriptionText = ViewBindings.findChildViewById(root, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131363037;
            CactusTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363098;
            // findChildViewById is generic, so a view with this id but another class throws
            // ClassCastException at assignment rather than yielding null.
            CactusButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131364496;
            CactusTextView captionText = ViewBindings.findChildViewById(root, id);
            if (captionText == null) {
                break missingId;
            }

            return new EmptyStateBinding((ConstraintLayout) root, descriptionText, titleText,
                    actionButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
