/*
 * Stateless detail item with a shared INSTANCE that prints as Params and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ParamsItem extends DetailItemBase {
    @NotNull
    public static final ParamsItem INSTANCE = new ParamsItem(0);

    public ParamsItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so instances are interchangeable.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ParamsItem) && true;
    }

    /**
     * A fixed hash matches type-only equality.
     */
    public final int hashCode() {
        return -1754102073;
    }

    @NotNull
    public final String toString() {
        return "Params";
    }
}
