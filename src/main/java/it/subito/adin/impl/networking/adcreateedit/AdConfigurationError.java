/*
 * Defines stateless error markers for ad configuration loading: an abstract base with three final
 * subclasses, each with one shared INSTANCE. None of the types holds a field. equals, hashCode and
 * toString depend only on which subclass an object is, never on the int passed when it was built.
 * Callers tell the errors apart with instanceof or equals.
 */
package it.subito.adin.impl.networking.adcreateedit;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class AdConfigurationError {

    @StabilityInferred(parameters = 1)
    public static final class GenericConfigurationError extends AdConfigurationError {

        @NotNull
        public static final GenericConfigurationError INSTANCE = new GenericConfigurationError(0);

        public GenericConfigurationError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GenericConfigurationError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Every instance returns the same fixed value, which keeps hashCode consistent with
            // equals treating all instances as one.
            return -1993816971;
        }

        @Override
        @NotNull
        public final String toString() {
            // GenericFetchError returns the same text, so this string alone does not show which
            // error family produced it.
            return "Generic";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ConfigurationNetworkError extends AdConfigurationError {

        @NotNull
        public static final ConfigurationNetworkError INSTANCE = new ConfigurationNetworkError(0);

        public ConfigurationNetworkError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConfigurationNetworkError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -70183732;
        }

        @Override
        @NotNull
        public final String toString() {
            // Returns a shorter label than the class name. Anything that parses or matches on this
            // text must expect "Network".
            return "Network";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class LocalConfigurationParsingError extends AdConfigurationError {

        @NotNull
        public static final LocalConfigurationParsingError INSTANCE = new LocalConfigurationParsingError(0);

        public LocalConfigurationParsingError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LocalConfigurationParsingError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2052466685;
        }

        @Override
        @NotNull
        public final String toString() {
            return "LocalConfigurationParsing";
        }
    }

    /**
     * Holds no state. Every public way into this class goes through the int overload below.
     */
    private AdConfigurationError() {
    }

    /**
     * The int is neither stored nor read. All three subclasses pass 0 when building their
     * INSTANCE.
     */
    public AdConfigurationError(int i) {
        this();
    }
}
