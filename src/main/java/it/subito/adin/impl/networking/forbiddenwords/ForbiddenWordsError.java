/*
 * Defines stateless error markers for the forbidden-words call: an abstract base with five final
 * subclasses, each exposing a shared INSTANCE. No type here stores fields. equals and hashCode
 * depend only on the subclass. Each toString drops the Forbidden prefix of the class name, so the
 * labels match those used by CreateAdError.
 */
package it.subito.adin.impl.networking.forbiddenwords;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class ForbiddenWordsError {

    @StabilityInferred(parameters = 1)
    public static final class ForbiddenNetworkError extends ForbiddenWordsError {

        /**
         * Shared instance. A ForbiddenNetworkError made with new equals it, although == does not.
         */
        @NotNull
        public static final ForbiddenNetworkError INSTANCE = new ForbiddenNetworkError(0);

        public ForbiddenNetworkError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ForbiddenNetworkError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant for every instance, consistent with equals.
            return 751949379;
        }

        @Override
        @NotNull
        public final String toString() {
            // Returns the same text as CreateAdError.NetworkError, FetchNetworkError and
            // SuggestionsNetworkError, not the class name.
            return "NetworkError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ForbiddenInvalidRequestError extends ForbiddenWordsError {

        /**
         * Shared instance. Equality against it depends only on the class.
         */
        @NotNull
        public static final ForbiddenInvalidRequestError INSTANCE = new ForbiddenInvalidRequestError(0);

        public ForbiddenInvalidRequestError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ForbiddenInvalidRequestError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1580255641;
        }

        @Override
        @NotNull
        public final String toString() {
            // Matches CreateAdError.InvalidRequestError's label, so the string does not tell the
            // two families apart.
            return "InvalidRequestError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ForbiddenUnloggedError extends ForbiddenWordsError {

        /**
         * Shared instance. A new ForbiddenUnloggedError is equal to it by equals.
         */
        @NotNull
        public static final ForbiddenUnloggedError INSTANCE = new ForbiddenUnloggedError(0);

        public ForbiddenUnloggedError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ForbiddenUnloggedError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -889049916;
        }

        @Override
        @NotNull
        public final String toString() {
            // Same text as CreateAdError.UnloggedError. The Forbidden prefix is not part of the
            // label.
            return "UnloggedError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ForbiddenUnknownHttpError extends ForbiddenWordsError {

        /**
         * Shared instance. Any other ForbiddenUnknownHttpError is equal to it.
         */
        @NotNull
        public static final ForbiddenUnknownHttpError INSTANCE = new ForbiddenUnknownHttpError(0);

        public ForbiddenUnknownHttpError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ForbiddenUnknownHttpError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -485250433;
        }

        @Override
        @NotNull
        public final String toString() {
            // Returns the label that CreateAdError.UnknownHttpError and
            // SuggestionsUnknownHttpError also use.
            return "UnknownHttpError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ForbiddenUnknownError extends ForbiddenWordsError {

        /**
         * Shared instance of the catch-all subclass for this call.
         */
        @NotNull
        public static final ForbiddenUnknownError INSTANCE = new ForbiddenUnknownError(0);

        public ForbiddenUnknownError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ForbiddenUnknownError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -547850841;
        }

        @Override
        @NotNull
        public final String toString() {
            // Same text as CreateAdError.UnknownError and SuggestionsUnknownError.
            return "UnknownError";
        }
    }

    /**
     * Holds no state. The int overload below is the only way in for subclasses.
     */
    private ForbiddenWordsError() {
    }

    /**
     * The int is neither stored nor read. Each INSTANCE passes 0.
     */
    public ForbiddenWordsError(int i) {
        this();
    }
}
