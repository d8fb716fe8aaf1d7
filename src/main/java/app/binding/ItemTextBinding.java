/*
 * Binds the title and description views of a summary text item to typed fields. inflate() builds
 * the layout without attaching it, finds the two children by id and wraps them together with the
 * root. If either child is missing, it throws an exception with that view's resource name. The
 * root is exposed as a ConstraintLayout through getRootLayout() and as a plain View through
 * getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

public final class ItemTextBinding implements ViewBinding {
    @NonNull
    public final VerticalCactusTextView descriptionText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CactusTextView titleText;

    private ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView titleText,
            @NonNull VerticalCactusTextView descriptionText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent, which may be null, only supplies layout parameters.
        // The caller must add getRoot() to a view group itself.
        View rootView = inflater.inflate(R.layout.respondent_summary_text_inflater, parent, false);
        int id = R.id.inflater_respondent_summary_text_title_text;
        CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // This lookup runs only if the title was found. After this reassignment, a failure
            // message names the description id instead of the title id.
            id = R.id.inflater_registered_description_text;
            VerticalCactusTextView descriptionText = (VerticalCactusTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                // The cast assumes the layout's top element is a ConstraintLayout. Any other root
                // type fails here with a ClassCastException instead of the missing-view exception.
                return new ItemTextBinding((ConstraintLayout) rootView, titleText, descriptionText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
