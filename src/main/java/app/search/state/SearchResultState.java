/*
 * Defines two marker states for a search result, Generic and NotFound, each exposed as a shared
 * instance. Neither carries data, so equals treats any two objects of the same subclass as equal.
 * hashCode returns a fixed constant per subclass, which keeps it consistent with equals.
 */
package app.search.state;

import org.jetbrains.annotations.NotNull;

public abstract class SearchResultState {

    public static final class Generic extends SearchResultState {

        @NotNull
        public static final Generic instance = new Generic();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Generic is equal to this one, including one created apart from instance, while a
            // NotFound never is.
            if (!(obj instanceof Generic)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2095602557;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    public static final class NotFound extends SearchResultState {

        @NotNull
        public static final NotFound instance = new NotFound();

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
            return -796228797;
        }

        @Override
        @NotNull
        public final String toString() {
            // Returns the bare state name, since there are no fields to print.
            return "NotFound";
        }
    }
}
