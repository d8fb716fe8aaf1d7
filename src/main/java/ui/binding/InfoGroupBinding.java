/*
 * View binding for an info group whose root is a ConstraintLayout. bind checks that four child
 * views exist but keeps only the root, which it exposes both through getRoot and as infoLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class InfoGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout infoLayout;

    private InfoGroupBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout infoLayout) {
        this.root = root;
        this.infoLayout = infoLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static InfoGroupBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root of another type fails with ClassCastException before any
        // lookup.
        ConstraintLayout infoLayout = (ConstraintLayout) rootView;
        // id always holds the last id looked up, so the exception names the first missing view; if
        // textView exists but textViewTitle does not, the message names textViewTitle.
        int id = R.id.textView;
        CactusTextView textView = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.textViewTitle;
            CactusTextView textViewTitle = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle != null) {
                id = R.id.textViewIcon;
                ImageView textViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (textViewIcon != null) {
                    id = R.id.centerGuideline;
                    Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (centerGuideline != null) {
                        // The root is passed twice, so root and infoLayout are the same object.
                        return new InfoGroupBinding(infoLayout, infoLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
