/*
 * Reads the AUTHENTICATION_SOURCE extra from an Intent as a Serializable typed to
 * AuthenticationSource.
 */
package it.subito.phoneverificationwidget.di;

import android.content.Intent;

import it.subito.login.api.AuthenticationSource;

import java.io.Serializable;

public final class IntentExtras {
    public static Serializable getAuthenticationSource(Intent intent) {
        // Yields null when the extra is absent.
        return intent.getSerializableExtra(
                "AUTHENTICATION_SOURCE", AuthenticationSource.class);
    }
}
