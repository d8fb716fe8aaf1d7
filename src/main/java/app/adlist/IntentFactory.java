/*
 * Builds an Intent from a Context and two non-null strings, an id and a name.
 */
package app.adlist;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {
    @NotNull
    Intent createIntent(@NotNull Context context, @NotNull String id, @NotNull String name);
}
