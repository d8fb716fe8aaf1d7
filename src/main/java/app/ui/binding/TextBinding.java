/*
 * View binding whose layout root is itself a CactusTextView. inflate checks that the root exists
 * and returns a binding where rootView and textView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusTextView;

public final class TextBinding implements ViewBinding {
    @NonNull
    private final CactusTextView rootView;
    /**
     * Same instance as rootView, so changes made through either field affect one view.
     */
    @NonNull
    public final CactusTextView textView;

    private TextBinding(@NonNull CactusTextView rootView, @NonNull CactusTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public CactusTextView getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent supplies layout params only; the root is not attached.
        View root = inflater.inflate(2131558843, parent, false);
        if (root != null) {
            CactusTextView textView = (CactusTextView) root;
            return new TextBinding(textView, textView);
        }
        // Reached only when inflation returned null; the message is rootView.
        throw new NullPointerException("rootView");
    }
}
