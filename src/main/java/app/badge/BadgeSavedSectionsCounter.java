/*
 * Immutable Contract.Base value wrapping one int count. Equality, hashing and toString depend only
 * on that count.
 */
package app.badge;

import contracts.Contract;

import org.jetbrains.annotations.NotNull;

public final class BadgeSavedSectionsCounter extends Contract.Base {
    private final int count;

    public BadgeSavedSectionsCounter(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BadgeSavedSectionsCounter) && this.count == ((BadgeSavedSectionsCounter) obj).count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a count of 7 hashes to 7.
        return Integer.hashCode(this.count);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("BadgeSavedSectionsCounter(count=");
        return builder.append(this.count).append(")").toString();
    }
}
