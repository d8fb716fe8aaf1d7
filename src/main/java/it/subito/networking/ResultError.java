/*
 * Describes why a network call failed with a Reason category. Depending on the factory used, it
 * also holds either the Throwable behind a client or network failure or the server's
 * ErrorResponse. Instances come from the static factories, and the @Parcel annotation lets them
 * travel through the Parceler wrapper.
 */
package it.subito.networking;

import it.subito.networking.model.ErrorResponse;

import org.parceler.Parcel;

@Parcel
public class ResultError {

    public enum Reason {
        NETWORK,
        NO_NETWORK,
        BAD_RESPONSE,
        SERVICE_UNAVAILABLE,
        REQUEST_TIMEOUT,
        UNKNOWN,
        CLIENT,
        SERVER
    }

    /**
     * Shared instance, so unknownError returns the same object on every call.
     */
    private static final ResultError UNKNOWN = new ResultError(Reason.UNKNOWN, null, null);

    private Reason reason;
    private Throwable throwable;
    private ErrorResponse errorResponse;

    /**
     * Protected, so code outside this package and its subclasses must create instances through the
     * factories.
     */
    protected ResultError(Reason reason, Throwable throwable, ErrorResponse errorResponse) {
        this.reason = reason;
        this.throwable = throwable;
        this.errorResponse = errorResponse;
    }

    public static ResultError clientError(Throwable error) {
        return new ResultError(Reason.CLIENT, error, null);
    }

    /**
     * Unlike the other factories, this one lets the caller pick the Reason, such as NO_NETWORK or
     * REQUEST_TIMEOUT.
     */
    public static ResultError networkError(Reason reason, Throwable error) {
        return new ResultError(reason, error, null);
    }

    public static ResultError serverError(ErrorResponse errorResponse) {
        return new ResultError(Reason.SERVER, null, errorResponse);
    }

    public static ResultError unknownError() {
        return UNKNOWN;
    }

    public Reason getReason() {
        return reason;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
