/*
 * Deprecated NetworkException subtype that only passes its reason and cause to the parent.
 */
package it.subito.networking.api.exception;

@Deprecated
public class NetworkConnectivityException extends NetworkException {
    public NetworkConnectivityException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
