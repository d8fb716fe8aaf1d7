package it.subito.complaint.impl;

import org.jetbrains.annotations.NotNull;

/**
 * Signals that a complaint could not be created.
 */
public abstract class ComplaintCreationException extends Exception {
    /**
     * Private constructor: only the nested classes below can extend this, so the set of failures
     * is closed.
     */
    private ComplaintCreationException() {
        // Enforce the use of children classes.
    }

    /**
     * The user is not authenticated.
     */
    public static final class UserUnauthenticated extends ComplaintCreationException {}

    /**
     * Any other failure, with its code ("unknown" when none is given).
     */
    public static final class Unknown extends ComplaintCreationException {
        @NotNull
        private final String code;

        /**
         * Same as passing null: the code becomes "unknown".
         */
        public Unknown() { this(null); }

        public Unknown(String code) {
            // A null code falls back to "unknown", so code is never null.
            this.code = code != null ? code : "unknown";
        }
    }

    /**
     * The reason sent is missing or invalid.
     */
    public static final class MissingOrInvalidReason extends ComplaintCreationException {}

    /**
     * The ad URN sent is missing or invalid.
     */
    public static final class MissingOrInvalidAdUrn extends ComplaintCreationException {}

    /**
     * The description of the reason is too long.
     */
    public static final class DescriptionTooLong extends ComplaintCreationException {}

    /**
     * The complaint is invalid.
     */
    public static final class InvalidComplaint extends ComplaintCreationException {}

    /**
     * The ad of the complaint was not found.
     */
    public static final class AdNotFound extends ComplaintCreationException {}
}
