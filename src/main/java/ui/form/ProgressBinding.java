/*
 * Inflates the progress layout detached from any parent and checks that it contains the
 * progress_bar child before wrapping the root in a binding.
 */
package ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ProgressBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.progress, null, false);
        int id;
        missingId: {
            id = R.id.progress_bar;
            // The progress bar is looked up only to require its presence; the binding keeps just
            // the root, so callers reach it through getRoot.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressBinding((ConstraintLayout) rootView);
        }
        // Reached only when the lookup failed; the message names R.id.progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
