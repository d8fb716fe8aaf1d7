/*
 * Defines stateless error markers for creating an ad: an abstract base with seven final
 * subclasses, each holding a shared INSTANCE. The subclasses cover a pro user over a monthly
 * threshold, validation, an unlogged user, an invalid request, an unknown HTTP status, the network
 * and an unknown error. No type keeps fields. equals and hashCode depend only on the subclass, so
 * a freshly built object matches its INSTANCE through equals. Within this family each toString
 * label is distinct and matches its class name.
 */
package it.subito.adin.impl.networking.adcreateedit;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class CreateAdError {

    @StabilityInferred(parameters = 1)
    public static final class ProUserOverMonthlyThreshold extends CreateAdError {

        /**
         * Shared instance. Objects created with new compare equal to it through equals, but not
         * through ==.
         */
        @NotNull
        public static final ProUserOverMonthlyThreshold INSTANCE = new ProUserOverMonthlyThreshold(0);

        public ProUserOverMonthlyThreshold(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProUserOverMonthlyThreshold)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed for all instances, as equals requires when every instance is equal.
            return -717648312;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ProUserOverMonthlyThreshold";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ValidationError extends CreateAdError {

        /**
         * Shared instance used in place of new ValidationError(0). The two are equal by equals.
         */
        @NotNull
        public static final ValidationError INSTANCE = new ValidationError(0);

        public ValidationError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ValidationError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -847003571;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ValidationError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UnloggedError extends CreateAdError {

        /**
         * Shared instance. Equal by equals to any other UnloggedError.
         */
        @NotNull
        public static final UnloggedError INSTANCE = new UnloggedError(0);

        public UnloggedError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnloggedError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Constant hash code, kept in line with the class-only equals above.
            return 800952363;
        }

        @Override
        @NotNull
        public final String toString() {
            // ForbiddenUnloggedError returns the same text, so the label alone does not show which
            // call failed.
            return "UnloggedError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class InvalidRequestError extends CreateAdError {

        /**
         * Shared instance. A new InvalidRequestError is equal to it, but not identical.
         */
        @NotNull
        public static final InvalidRequestError INSTANCE = new InvalidRequestError(0);

        public InvalidRequestError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InvalidRequestError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1613352818;
        }

        @Override
        @NotNull
        public final String toString() {
            return "InvalidRequestError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UnknownHttpError extends CreateAdError {

        /**
         * Shared instance. As with its siblings, only the class decides equality.
         */
        @NotNull
        public static final UnknownHttpError INSTANCE = new UnknownHttpError(0);

        public UnknownHttpError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnknownHttpError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 765999544;
        }

        @Override
        @NotNull
        public final String toString() {
            return "UnknownHttpError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NetworkError extends CreateAdError {

        /**
         * Shared instance. It is reached as CreateAdError.NetworkError, and its toString text
         * matches FetchNetworkError's.
         */
        @NotNull
        public static final NetworkError INSTANCE = new NetworkError(0);

        public NetworkError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NetworkError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -856102404;
        }

        @Override
        @NotNull
        public final String toString() {
            // The same label is used by FetchNetworkError, ForbiddenNetworkError and
            // SuggestionsNetworkError.
            return "NetworkError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UnknownError extends CreateAdError {

        /**
         * Shared instance of the catch-all subclass. It is equal to any other UnknownError.
         */
        @NotNull
        public static final UnknownError INSTANCE = new UnknownError(0);

        public UnknownError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnknownError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The same value for every instance, matching the class-only equals.
            return 2139064672;
        }

        @Override
        @NotNull
        public final String toString() {
            return "UnknownError";
        }
    }

    /**
     * Holds no state. Subclasses reach it only through the int overload below.
     */
    private CreateAdError() {
    }

    /**
     * The int argument is not kept. Every INSTANCE in this family passes 0.
     */
    public CreateAdError(int i) {
        this();
    }
}
