/*
 * Messaging session that carries only an id: getId returns the constructor's value, getToken
 * always returns null, and getHasToken defers to the interface's DefaultImpls.
 */
package it.subito.messaging.impl.providers;

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging;

public final class MessagingSession implements SessionMessaging {
    private final String sessionId;

    /**
     * Package-private, so only code in this package can build a session.
     */
    MessagingSession(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean getHasToken() {
        return SessionMessaging.DefaultImpls.getHasToken(this);
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String getId() {
        return sessionId;
    }
}
