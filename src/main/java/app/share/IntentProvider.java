/*
 * Builds a non-null Intent from one boolean flag, with a nested dismissal callback.
 */
package app.share;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentProvider {
    @NotNull
    Intent createIntent(boolean mimeType);

    interface Dismissible {
        void onDismissed();
    }
}
