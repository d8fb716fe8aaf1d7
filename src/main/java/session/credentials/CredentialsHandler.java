package session.credentials;

import it.subito.session.api.secret.Credentials;

import org.jetbrains.annotations.NotNull;

import session.SessionData;

public interface CredentialsHandler {
    /**
     * forceUpdate is chosen per call. clearCredentials is a separate call and is not implied by
     * handling.
     */
    void handleCredentials(@NotNull Credentials credentials, @NotNull SessionData session, boolean forceUpdate);

    void clearCredentials(boolean emitStatus);
}
