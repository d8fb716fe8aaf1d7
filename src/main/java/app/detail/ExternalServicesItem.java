/*
 * Stateless detail item with a shared INSTANCE that prints as ExternalServices and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ExternalServicesItem extends DetailItemBase {
    @NotNull
    public static final ExternalServicesItem INSTANCE = new ExternalServicesItem(0);

    public ExternalServicesItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so a new instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ExternalServicesItem) && true;
    }

    /**
     * A constant hash keeps hash-based collections consistent with equals.
     */
    public final int hashCode() {
        return 1950780746;
    }

    @NotNull
    public final String toString() {
        return "ExternalServices";
    }
}
