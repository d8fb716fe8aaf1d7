/*
 * View binding for a LinearLayout that holds one CactusTextView; inflate builds the layout, checks
 * for the text child, and wraps both views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final CactusTextView text;

    private LinearTextBinding(@NonNull LinearLayout root, @NonNull CactusTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the view itself; parent may be null.
        View rootView = inflater.inflate(R.layout.linear_text, parent, false);
        CactusTextView text = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.text)));
        }
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        return new LinearTextBinding((LinearLayout) rootView, text);
    }
}
