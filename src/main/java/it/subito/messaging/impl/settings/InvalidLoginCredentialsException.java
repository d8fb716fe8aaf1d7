/*
 * Unchecked exception whose only state is the message given to its constructor.
 */
package it.subito.messaging.impl.settings;

public final class InvalidLoginCredentialsException extends RuntimeException {
    public InvalidLoginCredentialsException(String msg) {
        super(msg);
    }
}
