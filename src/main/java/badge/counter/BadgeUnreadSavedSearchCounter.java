/*
 * Immutable value holding a single unread count, with equality, hashing and text all derived from
 * that count alone.
 */
package badge.counter;

import org.jetbrains.annotations.NotNull;

import contracts.Contract;

public final class BadgeUnreadSavedSearchCounter extends Contract.Base {

    /**
     * Any int is accepted, including zero or negative values; no range check is made.
     */
    private final int count;

    public BadgeUnreadSavedSearchCounter(int count) {
        super();

        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BadgeUnreadSavedSearchCounter)) {
            return false;
        }

        BadgeUnreadSavedSearchCounter that = (BadgeUnreadSavedSearchCounter) other;
        // Only count is compared: for example, two counters built with 3 are equal and both hash
        // to Integer.hashCode(3), which is 3.
        return count == that.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final @NotNull String toString() {
        return "BadgeUnreadSavedSearchCounter(count=" + count + ")";
    }
}
