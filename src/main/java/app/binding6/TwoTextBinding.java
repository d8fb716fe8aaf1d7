/*
 * Binds a layout whose root is a CactusTextView and exposes it through two references: the private
 * primaryText with its getter, and the public secondaryText field. inflate sets both from the
 * root, and getRoot returns that same view.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusTextView;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final CactusTextView primaryText;

    @NonNull
    public final CactusTextView secondaryText;

    private TwoTextBinding(@NonNull CactusTextView view,
                           @NonNull CactusTextView view2) {
        this.primaryText = view;
        this.secondaryText = view2;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater layoutInflater,
                                         @Nullable ViewGroup attachToParent) {
        // With attachToRoot false, the parent only supplies layout parameters and the returned
        // view is not yet added. A root that is not a CactusTextView fails the cast with
        // ClassCastException.
        View root = layoutInflater.inflate(2131559115, attachToParent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            // the root text view fills both fields
            CactusTextView view = (CactusTextView) root;
            return new TwoTextBinding(view, view);
        }
    }

    @NonNull
    public final CactusTextView getPrimaryText() {
        return this.primaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.primaryText;
    }
}
