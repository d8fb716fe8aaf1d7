/*
 * Models whether a rating is known. Available carries an overall rating and a reviews counter with
 * value equality, and NotAvailable stands for the missing case through a shared static INSTANCE.
 * Both implement RatingState, so callers can compare states with equals or branch on the subtype,
 * and toString gives a readable form of each.
 */
package trust.status;

import org.jetbrains.annotations.NotNull;

public interface RatingState {
    public final class Available implements RatingState {
        private final float ratingOverall;
        private final int ratingReviewsCounter;

        public Available(float ratingOverall, int ratingReviewsCounter) {
            this.ratingOverall = ratingOverall;
            this.ratingReviewsCounter = ratingReviewsCounter;
        }

        public final float getRatingOverall() {
            return ratingOverall;
        }

        public final int getRatingReviewsCounter() {
            return ratingReviewsCounter;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Available)) return false;
            Available that = (Available) other;
            // Float.compare is used instead of == so that two NaN ratings count as equal while 0.0
            // and -0.0 do not, which keeps equals in line with Float.hashCode.
            if (Float.compare(ratingOverall, that.ratingOverall) != 0) return false;
            if (this.ratingReviewsCounter != that.ratingReviewsCounter) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Float.hashCode(ratingOverall);
            // Combines the two field hashes with the usual multiplier 31; e.g. a rating hash h and
            // a counter of 5 give h * 31 + 5.
            result = result * 31 + Integer.hashCode(ratingReviewsCounter);
            return result;
        }

        @Override
        public @NotNull String toString() {
            return "Available(ratingOverall=" + ratingOverall + ", ratingReviewsCounter=" + ratingReviewsCounter + ")";
        }
    }

    public final class NotAvailable implements RatingState {
        @NotNull
        public static final NotAvailable INSTANCE = new NotAvailable();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NotAvailable)) return false;
            // Every NotAvailable equals every other, even separately constructed ones, so callers
            // need not rely on the identity of INSTANCE.
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash fits the rule that all NotAvailable objects are equal.
            return -2087856125;
        }

        @Override
        public @NotNull String toString() {
            return "NotAvailable";
        }
    }
}
