/*
 * Stateless detail item with a shared INSTANCE that prints as DiscoverTuttoSubito and is equal to
 * any other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class DiscoverTuttoSubitoItem extends DetailItemBase {
    @NotNull
    public static final DiscoverTuttoSubitoItem INSTANCE = new DiscoverTuttoSubitoItem(0);

    public DiscoverTuttoSubitoItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so any two DiscoverTuttoSubitoItem objects are
     * interchangeable.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DiscoverTuttoSubitoItem) && true;
    }

    /**
     * A constant hash stays consistent with that equality.
     */
    public final int hashCode() {
        return -151569272;
    }

    @NotNull
    public final String toString() {
        return "DiscoverTuttoSubito";
    }
}
