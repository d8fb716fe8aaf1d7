/*
 * View binding whose layout has no required children. inflate only checks that the inflated root
 * exists and wraps it as a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RootLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Not attached to the parent; the caller adds the returned root.
        View root = inflater.inflate(2131559064, parent, false);
        if (root != null) {
            return new RootLayoutBinding((LinearLayout) root);
        }
        // A null root raises NullPointerException with the message rootView.
        throw new NullPointerException("rootView");
    }
}
