/*
 * Contract for building an Android Intent from an AuthenticationSource; null is neither accepted
 * nor returned.
 */
package app.login.intent;

import android.content.Intent;

import it.subito.login.api.AuthenticationSource;

import org.jetbrains.annotations.NotNull;

public interface AuthenticationIntentFactory {
    @NotNull
    Intent createIntent(@NotNull AuthenticationSource source);
}
