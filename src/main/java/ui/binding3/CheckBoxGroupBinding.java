/*
 * Inflates a layout into a given CactusCheckBoxGroupView and wraps the children it needs, with the
 * view group itself as root, plus a title text and a container. inflate checks three ids in a
 * fixed order and returns a binding only when all are found. The first absent one stops the search
 * and is reported by resource name in a NullPointerException.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusCheckBoxGroupView;
import it.subito.common.ui.widget.CactusTextView;

public final class CheckBoxGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CactusTextView titleText;
    @NonNull
    private final ViewGroup root;

    private CheckBoxGroupBinding(@NonNull ViewGroup root,
                                 @NonNull CactusTextView titleText, @NonNull LinearLayout container) {
        this.root = root;
        this.titleText = titleText;
        this.container = container;
    }

    @NonNull
    public static CheckBoxGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull CactusCheckBoxGroupView parent) {
        // The two-argument inflate attaches the new views to parent, so the lookups below search
        // parent and the returned view is not needed.
        inflater.inflate(2131558556, parent);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131362722;
        CactusTextView titleText = ViewBindings.findChildViewById(parent, 2131362722);
        if (titleText != null) {
            id = 2131363650;
            LinearLayout container = ViewBindings.findChildViewById(parent, 2131363650);
            if (container != null) {
                id = 2131363964;
                // The CardView must exist but is not kept in the binding.
                if ((CardView) ViewBindings.findChildViewById(parent, 2131363964) != null) {
                    return new CheckBoxGroupBinding(parent, titleText, container);
                }
            }
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
