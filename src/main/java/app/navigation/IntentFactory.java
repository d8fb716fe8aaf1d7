/*
 * Produces Intents, either with nothing set or built from one non-null string.
 */
package app.navigation;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {

    @NotNull
    Intent createEmptyIntent();
    @NotNull
    Intent createIntentFor(@NotNull String value);
}
