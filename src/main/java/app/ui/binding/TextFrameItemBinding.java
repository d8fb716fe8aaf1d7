/*
 * View binding for a FrameLayout holding one required text child. It has the same lookup and
 * failure as TextFrameBinding but inflates a different layout and also exposes the typed root
 * through getRootView.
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

public final class TextFrameItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CactusTextView textView;

    private TextFrameItemBinding(@NonNull FrameLayout rootView, @NonNull CactusTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * Returns the root with its FrameLayout type, unlike getRoot's plain View.
     */
    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextFrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Not attached to the parent; only layout params come from it.
        View rootView = inflater.inflate(2131559062, parent, false);
        CactusTextView textView = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.text);
        if (textView != null) {
            return new TextFrameItemBinding((FrameLayout) rootView, textView);
        }
        // Missing text child raises NullPointerException naming the text id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
    }
}
