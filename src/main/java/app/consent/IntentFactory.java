/*
 * Single-method contract for producing a non-null Android Intent on demand.
 */
package app.consent;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {
    @NotNull
    Intent createIntent();
}
