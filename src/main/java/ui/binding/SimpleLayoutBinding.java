package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private SimpleLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Returns the same view as getRoot(), typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is not attached anywhere. The caller must add it to a
        // container.
        View rootView = inflater.inflate(R.layout.simple_layout, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Fails with ClassCastException if the layout root is not a ConstraintLayout.
        return new SimpleLayoutBinding((ConstraintLayout) rootView);
    }
}
