/*
 * Defines stateless error markers for the suggestions call: an abstract base with four final
 * subclasses, each holding a shared INSTANCE. No type has fields. Equality and hashing depend only
 * on the subclass, so each subclass acts as a single value. toString labels drop the Suggestions
 * prefix of the class names.
 */
package it.subito.adin.impl.networking.suggestions;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class SuggestionsError {

    @StabilityInferred(parameters = 1)
    public static final class MinimumCharactersError extends SuggestionsError {

        /**
         * Shared instance. Objects built with new are equal to it by equals, not by ==.
         */
        @NotNull
        public static final MinimumCharactersError INSTANCE = new MinimumCharactersError(0);

        public MinimumCharactersError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MinimumCharactersError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The same value for all instances, which equals requires when all instances are
            // equal.
            return 440908290;
        }

        @Override
        @NotNull
        public final String toString() {
            return "MinimumCharactersError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SuggestionsNetworkError extends SuggestionsError {

        /**
         * Shared instance. Only the class decides equality against it.
         */
        @NotNull
        public static final SuggestionsNetworkError INSTANCE = new SuggestionsNetworkError(0);

        public SuggestionsNetworkError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuggestionsNetworkError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1993126188;
        }

        @Override
        @NotNull
        public final String toString() {
            // Same label as the network errors of the other families, so it does not identify the
            // suggestions call.
            return "NetworkError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SuggestionsUnknownHttpError extends SuggestionsError {

        /**
         * Shared instance. Any new SuggestionsUnknownHttpError equals it.
         */
        @NotNull
        public static final SuggestionsUnknownHttpError INSTANCE = new SuggestionsUnknownHttpError(0);

        public SuggestionsUnknownHttpError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuggestionsUnknownHttpError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1394284312;
        }

        @Override
        @NotNull
        public final String toString() {
            // Shares its text with CreateAdError.UnknownHttpError and ForbiddenUnknownHttpError.
            return "UnknownHttpError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SuggestionsUnknownError extends SuggestionsError {

        /**
         * Shared instance of the catch-all subclass. It is equal to any other
         * SuggestionsUnknownError.
         */
        @NotNull
        public static final SuggestionsUnknownError INSTANCE = new SuggestionsUnknownError(0);

        public SuggestionsUnknownError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuggestionsUnknownError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 693325968;
        }

        @Override
        @NotNull
        public final String toString() {
            // Same text as CreateAdError.UnknownError and ForbiddenUnknownError.
            return "UnknownError";
        }
    }

    private SuggestionsError() {
    }

    /**
     * The int is not read. It only chains to the private no-argument constructor, and each
     * INSTANCE passes 0.
     */
    public SuggestionsError(int i) {
        this();
    }
}
