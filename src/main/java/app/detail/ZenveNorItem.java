/*
 * Stateless detail item with a shared INSTANCE that prints as ZenveNor and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ZenveNorItem extends DetailItemBase {
    @NotNull
    public static final ZenveNorItem INSTANCE = new ZenveNorItem(0);

    public ZenveNorItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because there is no instance state.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ZenveNorItem) && true;
    }

    /**
     * A constant hash matches type-only equality.
     */
    public final int hashCode() {
        return 1244966715;
    }

    @NotNull
    public final String toString() {
        return "ZenveNor";
    }
}
