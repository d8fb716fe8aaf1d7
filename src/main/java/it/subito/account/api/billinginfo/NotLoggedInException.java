package it.subito.account.api.billinginfo;

import org.jetbrains.annotations.NotNull;

/**
 * Signals that the user is not logged in.
 */
public final class NotLoggedInException extends Exception {

    /**
     * Single shared instance, so compare by identity; its stack trace is the one captured at class
     * loading.
     */
    @NotNull
    public static final NotLoggedInException INSTANCE = new NotLoggedInException();

    private NotLoggedInException() {
        // Only the shared INSTANCE is created.
    }

}
