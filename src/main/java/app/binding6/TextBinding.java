/*
 * Binds a layout whose root is a single CactusTextView and gives typed access to it through
 * getTextView; the same view is returned as the binding root.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusTextView;

public final class TextBinding implements ViewBinding {
    @NonNull
    private final CactusTextView textView;

    private TextBinding(@NonNull CactusTextView view) {
        this.textView = view;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater layoutInflater,
                                      @Nullable ViewGroup attachToParent) {
        // Because attachToRoot is false, the parent only supplies layout parameters and the caller
        // adds the returned root. A root of another type fails the cast below.
        View root = layoutInflater.inflate(2131559114, attachToParent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            CactusTextView view = (CactusTextView) root;
            return new TextBinding(view);
        }
    }

    @NonNull
    public final CactusTextView getTextView() {
        return this.textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.textView;
    }
}
