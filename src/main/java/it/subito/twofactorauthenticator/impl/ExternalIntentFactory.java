/*
 * Builds an Android Intent from an identifier, which may be null, and a non-null two-factor
 * source.
 */
package it.subito.twofactorauthenticator.impl;

import android.content.Intent;

import app.auth3.TwoFactorAuthSource;

import org.jetbrains.annotations.NotNull;

public interface ExternalIntentFactory {

    @NotNull
    Intent createIntent(String identifier, @NotNull TwoFactorAuthSource source);
}
