/*
 * Two error kinds for Compose UI, a generic one and a network one, each a stateless subclass with
 * a shared INSTANCE. Equality goes by type, so any two objects of the same subclass are equal and
 * share one fixed hash code. The int passed to every constructor is ignored by the base.
 */
package app.integration;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@Immutable
public abstract class ErrorContent {

    @StabilityInferred(parameters = 1)
    public static final class GenericErrorContent extends ErrorContent {

        /**
         * The constructor is public as well, so other objects of this class can exist; equals
         * compares by type, not identity, to keep them all equal to this one.
         */
        @NotNull
        public static final GenericErrorContent INSTANCE = new GenericErrorContent(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any other GenericErrorContent is equal because the class holds no state.
            return !(obj instanceof GenericErrorContent) ? false : true;
        }

        @Override
        public final int hashCode() {
            // A fixed value, so every instance hashes alike, as type-based equality requires.
            return 1622929294;
        }

        @Override
        @NotNull
        public final String toString() {
            return "GenericErrorContent";
        }

        public GenericErrorContent(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NetworkErrorContent extends ErrorContent {

        @NotNull
        public static final NetworkErrorContent INSTANCE = new NetworkErrorContent(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule as the generic case: any NetworkErrorContent is equal to any other.
            return !(obj instanceof NetworkErrorContent) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 401831269;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NetworkErrorContent";
        }

        public NetworkErrorContent(int i) {
            super(i);
        }
    }

    /**
     * The argument is not used.
     */
    public ErrorContent(int i) {
    }
}
