/*
 * Closed set of deletion failures: the private constructor lets only the four nested subclasses
 * extend it, so callers branch on their type.
 */
package it.subito.deletion.impl;

public abstract class DeletionException extends Exception {

    private DeletionException() {
        // Enforce the use of children classes.
    }

    public static final class UserUnauthenticated extends DeletionException {}

    public static final class NetworkException extends DeletionException {}

    public static final class RequestAlreadySent extends DeletionException {}

    public static final class Unknown extends DeletionException {}
}
