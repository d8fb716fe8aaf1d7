/*
 * Declares reads of the current and stored Credentials, setting, clearing and resetting them, and
 * saving a UserPwd.
 */
package session.credentials;

import it.subito.session.api.secret.Credentials;

import org.jetbrains.annotations.NotNull;

public interface CredentialsStore {
    Credentials getCredentials();

    Credentials getStoredCredentials();

    void setCredentials(@NotNull Credentials credentials);

    void clearCredentials();

    void saveUserPwd(@NotNull Credentials.UserPwd user);

    void resetCredentials();
}
