/*
 * Declares one operation that turns two non-null strings into an Android Intent.
 */
package app.intents;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {
    @NotNull
    Intent createIntent(@NotNull String first, @NotNull String second);
}
