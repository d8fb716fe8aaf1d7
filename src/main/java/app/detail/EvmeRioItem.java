/*
 * Stateless detail item with a shared INSTANCE that prints as EvmeRio and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class EvmeRioItem extends DetailItemBase {
    @NotNull
    public static final EvmeRioItem INSTANCE = new EvmeRioItem(0);

    public EvmeRioItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because there are no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof EvmeRioItem) && true;
    }

    /**
     * A fixed hash matches type-only equality.
     */
    public final int hashCode() {
        return 953688802;
    }

    @NotNull
    public final String toString() {
        return "EvmeRio";
    }
}
