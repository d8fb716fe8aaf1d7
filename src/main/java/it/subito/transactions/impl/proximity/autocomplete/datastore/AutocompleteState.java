/*
 * Closed set of autocomplete outcomes, Generic and NotFound, each a stateless singleton whose
 * equality depends only on its class.
 */
package it.subito.transactions.impl.proximity.autocomplete.datastore;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class AutocompleteState {

    /**
     * The int argument is never read; this constructor lets the nested subclasses reach the
     * private no-arg one.
     */
    public AutocompleteState(int i) {
        this();
    }

    @StabilityInferred(parameters = 1)
    public static final class Generic extends AutocompleteState {

        @NotNull
        public static final Generic INSTANCE = new Generic(0);

        public Generic(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object obj) {
            // Any Generic equals any other Generic, since there is no state to compare.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Generic)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed constant, consistent with equals because all Generic instances are equal.
            return 513287452;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NotFound extends AutocompleteState {

        /**
         * Shared instance, compared by type just like Generic.
         */
        @NotNull
        public static final NotFound INSTANCE = new NotFound(0);

        public NotFound(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotFound)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1525017142;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NotFound";
        }
    }

    /**
     * Private, so only classes nested in this one can extend it.
     */
    private AutocompleteState() {
    }
}
