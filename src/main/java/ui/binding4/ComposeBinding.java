/*
 * Binds a layout whose root is itself a ComposeView, exposing it both as the root and as
 * composeView. No child lookup happens, so bind never reports a missing view; it only casts.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {

    @NonNull
    private final ComposeView root;

    @NonNull
    public final ComposeView composeView;

    private ComposeBinding(@NonNull ComposeView root, @NonNull ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ComposeBinding bind(@NonNull View rootView) {
        ComposeView composeView = (ComposeView) rootView;
        // Both fields reference the same object; a rootView that is not a ComposeView throws
        // ClassCastException at the cast above.
        return new ComposeBinding((ComposeView) rootView, composeView);
    }
}
