/*
 * Deprecated unchecked base for network errors, with a message built from the cause.
 */
package it.subito.networking.api.exception;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class NetworkException extends RuntimeException {

    public NetworkException(@NotNull String cause, Throwable throwable) {
        // With a throwable whose message is "timeout" and cause "GET failed", the message becomes
        // "timeout -> GET failed"; with no throwable it is just "GET failed".
        super((throwable != null) ? (throwable.getMessage() + " -> " + cause) : cause, throwable);
    }
}
