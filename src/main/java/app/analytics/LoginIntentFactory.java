/*
 * Creates login intents from an authentication source, a modal flag and an optional email, and
 * offers a static helper that fills in defaults before delegating.
 */
package app.analytics;

import android.content.Intent;

import it.subito.login.api.AuthenticationSource;

import org.jetbrains.annotations.NotNull;

public interface LoginIntentFactory {

    public final class CreateIntentDefaults {
        /**
         * Each set bit in mask replaces one argument with its default: bit 1 the source with
         * DEFAULT, bit 2 modal with false, and bit 4 email with null. For example, mask 5 resets
         * the source and email and keeps only the passed modal value.
         */
        public static Intent createIntent(LoginIntentFactory loginIntentFactory, AuthenticationSource authenticationSource, boolean modal, String email, int mask) {
            if ((mask & 1) != 0) {
                authenticationSource = AuthenticationSource.DEFAULT;
            }
            if ((mask & 2) != 0) {
                modal = false;
            }
            if ((mask & 4) != 0) {
                email = null;
            }
            return loginIntentFactory.createIntent(authenticationSource, modal, email);
        }
    }

    @NotNull
    Intent createIntent(@NotNull AuthenticationSource authenticationSource, boolean modal, String email);
}
