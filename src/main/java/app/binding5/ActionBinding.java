/*
 * Binds a header view tree to typed references. bind checks, one at a time, that four child views
 * with known ids exist under the given root, then wraps the root as a ConstraintLayout together
 * with the button and the description text view. A missing child stops the checks and raises an
 * exception that names it.
 */
package app.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ActionBinding implements ViewBinding {
    @NonNull
    public final CactusButton actionButton;
    @NonNull
    public final CactusTextView descriptionView;
    @NonNull
    private final ConstraintLayout rootLayout;

    private ActionBinding(@NonNull ConstraintLayout rootLayout, 
            @NonNull CactusButton actionButton,
            @NonNull CactusTextView descriptionView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.descriptionView = descriptionView;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActionBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup about to run, so when a check fails, the code after
        // the nested ifs can name the first view that was missing.
        int id = R.id.actionButton;
        CactusButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton != null) {
            id = R.id.descriptionView;
            CactusTextView descriptionView = ViewBindings.findChildViewById(rootView, R.id.descriptionView);
            if (descriptionView != null) {
                id = R.id.titleImageView;
                AppCompatImageView titleImageView = ViewBindings.findChildViewById(rootView, R.id.titleImageView);
                if (titleImageView != null) {
                    id = R.id.headerTitleView;
                    CactusTextView titleView = ViewBindings.findChildViewById(rootView, R.id.headerTitleView);
                    if (titleView != null) {
                        // The root itself must be a ConstraintLayout; any other type fails here
                        // with a ClassCastException rather than the missing-view exception.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        return new ActionBinding(rootLayout, actionButton, descriptionView);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
