/*
 * Produces a non-null Android Intent each time createIntent is called.
 */
package app.navigation3;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {

    @NotNull
    Intent createIntent();
}
