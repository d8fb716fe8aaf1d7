/*
 * Inflates layout feedback_input_dialog against an optional parent without attaching it, and holds
 * its root row and dismiss button; inflate is the only way to build one, since the constructor is
 * private.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the rate-the-buyer dialog (layout feedback_input_dialog): the close button over the container that
 * FeedbackInputDialogFragmentImpl fills with the trust SDK's feedback form.
 */
public final class AdInViewState implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView dismissButton;

    private AdInViewState(@NonNull LinearLayout rootView, @NonNull ImageView dismissButton) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdInViewState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, the parent only supplies the root's layout parameters; the
        // caller still decides when the view is added.
        View root = inflater.inflate(R.layout.feedback_input_dialog, parent, false);
        ImageView dismissButton = ViewBindings.findChildViewById(root, R.id.dismissButton);
        // A missing dismiss button fails here with a NullPointerException naming the layout,
        // rather than later at its first use.
        if (dismissButton == null) {
            throw new NullPointerException("Missing required view in feedback_input_dialog");
        }
        return new AdInViewState((LinearLayout) root, dismissButton);
    }
}
