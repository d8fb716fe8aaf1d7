package it.subito.account.api.billinginfo;

/**
 * Signals a billing info entry point that is not handled.
 */
public final class UnhandledBillingInfoEntryPointException extends Exception {
    /**
     * The message is passed unchanged as the exception's detail message.
     */
    public UnhandledBillingInfoEntryPointException(String message) {
        super(message);
    }
}
