/*
 * Immutable holder for a single Credentials value, set once by the constructor and exposed through
 * one getter.
 */
package com.fenlelia.messaging.core.attachment.data.credentials.model;

public final class GetCredentialsResponse {
    private final Credentials credentials;

    public final Credentials getCredentials() {
        return this.credentials;
    }

    public GetCredentialsResponse(Credentials credentials) {
        this.credentials = credentials;
    }
}
