/*
 * Declares get and set pairs for primary and backup credentials, a token and an email, leaving
 * where they are kept to implementations.
 */
package app.session.storage;

import it.subito.session.api.secret.Credentials;

/**
 * Secret storage.
 */
public interface SecretStore {

    void setCredentials(Credentials credentials);

    void setBackupCredentials(Credentials credentials);

    String getToken();

    void setToken(String token);

    Credentials getCredentials();

    Credentials getBackupCredentials();

    String getEmail();

    void setEmail(String email);
}
