/*
 * Stateless detail item with a shared INSTANCE that prints as FenveTor and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class FenveTorItem extends DetailItemBase {
    @NotNull
    public static final FenveTorItem INSTANCE = new FenveTorItem(0);

    public FenveTorItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so instances are interchangeable.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FenveTorItem) && true;
    }

    /**
     * A constant hash matches type-only equality.
     */
    public final int hashCode() {
        return -1166737669;
    }

    @NotNull
    public final String toString() {
        return "FenveTor";
    }
}
