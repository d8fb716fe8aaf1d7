/*
 * Binds the consent error view, whose only exposed child is the retry button. Both inflate
 * overloads route through bind, and CmpBinding also calls bind directly on a view that is already
 * inside its own layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the consent error state (layout res_0x7f0d01d1): a retry button.
 */
public final class ErrorBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button retryButton;

    private ErrorBinding(@NonNull View rootView, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. The explicit addView runs only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.res_0x7f0d01d1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
        // The search runs among rootView's children, and the result takes its type from the
        // assignment, so an id on a view that is not a Button throws ClassCastException here.
        Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: retry_button");
        }
        return new ErrorBinding(rootView, retryButton);
    }
}
