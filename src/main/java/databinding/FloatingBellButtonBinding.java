/*
 * Inflates the bell's label layout into the given parent and binds the parent as root, together
 * with the label found among its children. A missing label makes inflate fail at once with the
 * label's resource name, so every binding it returns has its label view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the saved-search bell (layout floating_bell_button, merged into the button itself): its label.
 */
public final class FloatingBellButtonBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final TextView floatingBellButtonTextView;

    private FloatingBellButtonBinding(@NonNull ViewGroup rootView, @NonNull TextView floatingBellButtonTextView) {
        this.rootView = rootView;
        this.floatingBellButtonTextView = floatingBellButtonTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingBellButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This overload attaches to parent implicitly, so parent must not be null, and the lookup
        // below searches parent itself.
        inflater.inflate(R.layout.floating_bell_button, parent);
        TextView textView = ViewBindings.findChildViewById(parent, R.id.floating_bell_button_text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(R.id.floating_bell_button_text_view)));
        }
        // The binding keeps parent, so getRoot returns the caller's own view rather than an
        // element of the layout.
        return new FloatingBellButtonBinding(parent, textView);
    }
}
