/*
 * Declares a single operation that builds an Intent from two non-null strings, otk and a user id.
 */
package app.analytics;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface UrlIntentFactory {
    @NotNull
    Intent createIntent(@NotNull String otk, @NotNull String userId);
}
