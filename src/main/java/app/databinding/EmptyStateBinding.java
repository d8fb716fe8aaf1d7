/*
 * Inflates the empty-state layout and checks that its message text view exists, giving callers
 * typed access to the root and message view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class EmptyStateBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final CactusTextView messageText;

    private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull CactusTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout parameters from XML are not applied; the caller
        // must attach the returned root itself.
        View root = inflater.inflate(2131559126, null, false);
        CactusTextView messageText = (CactusTextView) ViewBindings.findChildViewById(root, R.id.message_text);
        // A missing message view fails fast with a NullPointerException naming its resource,
        // rather than returning a binding with a null field.
        if (messageText == null) {
            String resourceName = root.getResources().getResourceName(R.id.message_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new EmptyStateBinding((LinearLayout) root, messageText);
    }
}
