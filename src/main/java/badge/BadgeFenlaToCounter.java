/*
 * Value object holding one immutable count and extending Contract.Base. Equality, hash code and
 * text form all come from that count alone.
 */
package badge;

import contracts.Contract;

import org.jetbrains.annotations.NotNull;

public final class BadgeFenlaToCounter extends Contract.Base {
    private final int count;

    public BadgeFenlaToCounter(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BadgeFenlaToCounter)) {
            return false;
        }
        BadgeFenlaToCounter badgeFenlaToCounter = (BadgeFenlaToCounter) o;
        // Two instances are equal exactly when their counts match, so new BadgeFenlaToCounter(3)
        // equals another new BadgeFenlaToCounter(3) and both hash alike.
        return this.count == badgeFenlaToCounter.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    @NotNull
    public final String toString() {
        return "BadgeFenlaToCounter(count=" + this.count + ")";
    }
}
