/*
 * Defines stateless error markers for fetching an ad: an abstract base with three final
 * subclasses, each exposing one shared INSTANCE. No type here has fields. Equality and hashing
 * depend only on the subclass, so any two objects of the same subclass behave as one value.
 */
package it.subito.adin.impl.networking.adcreateedit;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class AdFetchError {

    @StabilityInferred(parameters = 1)
    public static final class AdNotFound extends AdFetchError {

        @NotNull
        public static final AdNotFound INSTANCE = new AdNotFound(0);

        public AdNotFound(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdNotFound)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant for every instance, consistent with all AdNotFound objects being equal.
            return 1894972698;
        }

        @Override
        @NotNull
        public final String toString() {
            return "AdNotFound";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FetchNetworkError extends AdFetchError {

        @NotNull
        public static final FetchNetworkError INSTANCE = new FetchNetworkError(0);

        public FetchNetworkError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FetchNetworkError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -455929374;
        }

        @Override
        @NotNull
        public final String toString() {
            // CreateAdError.NetworkError, ForbiddenNetworkError and SuggestionsNetworkError return
            // the same text, so logs built from toString cannot tell these apart.
            return "NetworkError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class GenericFetchError extends AdFetchError {

        @NotNull
        public static final GenericFetchError INSTANCE = new GenericFetchError(0);

        public GenericFetchError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GenericFetchError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1563618159;
        }

        @Override
        @NotNull
        public final String toString() {
            // Same label as GenericConfigurationError. Compare by type, not by this string.
            return "Generic";
        }
    }

    private AdFetchError() {
    }

    /**
     * The int is not read. It only selects this overload, which chains to the private no-argument
     * constructor.
     */
    public AdFetchError(int i) {
        this();
    }
}
