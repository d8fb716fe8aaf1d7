/*
 * View binding for a FrameLayout holding one required text child. inflate finds that child by its
 * text id and fails if it is absent; this binding exposes the root only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class TextFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CactusTextView textView;

    private TextFrameBinding(@NonNull FrameLayout rootView, @NonNull CactusTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(2131559061, parent, false);
        // Looks up the text child anywhere under the root, not only as a direct child.
        CactusTextView textView = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.text);
        if (textView != null) {
            return new TextFrameBinding((FrameLayout) rootView, textView);
        }
        // Names the text id, the only child this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
    }
}
