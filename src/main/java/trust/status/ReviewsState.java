/*
 * Models whether a total review count is known: Available wraps the counter with value equality
 * and a descriptive toString, while NotAvailable stands for the missing case through a shared
 * static INSTANCE. Both implement ReviewsState, so callers can hold either in one variable and
 * branch on the subtype.
 */
package trust.status;

import org.jetbrains.annotations.NotNull;

public interface ReviewsState {
    public final class Available implements ReviewsState {
        private final int totalReviewsCounter;

        public Available(int totalReviewsCounter) {
            this.totalReviewsCounter = totalReviewsCounter;
        }

        public final int getTotalReviewsCounter() {
            return totalReviewsCounter;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Available)) return false;
            Available that = (Available) other;
            if (totalReviewsCounter != that.totalReviewsCounter) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns its argument, so the hash is the counter itself, which
            // matches equals comparing only that field.
            return Integer.hashCode(totalReviewsCounter);
        }

        @Override
        public @NotNull String toString() {
            return new StringBuilder("Available(totalReviewsCounter=").append(totalReviewsCounter).append(")").toString();
        }
    }

    public final class NotAvailable implements ReviewsState {
        @NotNull
        public static final NotAvailable INSTANCE = new NotAvailable();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // All NotAvailable objects equal one another, and the constant hash below stays
            // consistent with that.
            if (!(other instanceof NotAvailable)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 733989650;
        }

        @Override
        public @NotNull String toString() {
            return "NotAvailable";
        }
    }
}
