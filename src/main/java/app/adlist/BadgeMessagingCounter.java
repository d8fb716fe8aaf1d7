/*
 * Immutable value holding one integer count, compared by that count alone, so counters with equal
 * counts are interchangeable.
 */
package app.adlist;

import contracts.Contract;

import org.jetbrains.annotations.NotNull;

public final class BadgeMessagingCounter extends Contract.Base {
    private final int count;

    public BadgeMessagingCounter(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Value equality: a counter built with 3 equals any other built with 3, and hashCode matches
     * too, keeping the pair consistent for hash-based collections.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof BadgeMessagingCounter)) return false;
        else {
            BadgeMessagingCounter counter = (BadgeMessagingCounter)other;
            return this.count == counter.count;
        }
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @NotNull
    public final String toString() {
        return "BadgeMessagingCounter(count=" + this.count + ")";
    }
}
