/*
 * View binding for a banner layout with a button and a title. The static bind method looks up
 * child views by resource id under an existing root. Each required lookup is nested inside the
 * previous one, and only when all succeed does it wrap the root, button and title in a new
 * binding. getRoot and getRootLayout return the same ConstraintLayout.
 */
package views.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class CtaBannerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CactusButton button;

    @NonNull
    public final CactusTextView titleText;

    private CtaBannerBinding(
        @NonNull ConstraintLayout rootLayout,

        @NonNull CactusButton button,

        @NonNull CactusTextView titleText
    ) {
        this.rootLayout = rootLayout;

        this.button = button;

        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CtaBannerBinding bind(@NonNull View rootView) {
        // Optional view: looked up but not required
        ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362708);
        // If this lookup or any later one returns null, the chain is abandoned with id still set
        // to that view's resource id for the error message.
        int id = 2131362710;
        CactusTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = 2131362718;
            CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131363945;
                CactusButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The cast requires the root passed in to be a ConstraintLayout; any other
                    // view type fails here with ClassCastException.
                    return new CtaBannerBinding((ConstraintLayout) rootView, button, titleText
                    );
                }
            }
        }
        // Only reached when a required lookup returned null; the exception message carries that
        // view's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
