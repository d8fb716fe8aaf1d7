package it.subito.adv.api;

/**
 * Signals an invalid ADV.
 */
public final class InvalidAdvException extends Exception {

    /**
     * The message becomes the detail message returned by getMessage().
     */
    public InvalidAdvException(String message) {
        super(message);
    }
}
