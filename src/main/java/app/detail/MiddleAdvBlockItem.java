/*
 * Stateless detail item with a shared INSTANCE that prints as MiddleAdvBlock and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class MiddleAdvBlockItem extends DetailItemBase {
    @NotNull
    public static final MiddleAdvBlockItem INSTANCE = new MiddleAdvBlockItem(0);

    public MiddleAdvBlockItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so a new instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MiddleAdvBlockItem) && true;
    }

    /**
     * A fixed hash keeps hash-based collections consistent with equals.
     */
    public final int hashCode() {
        return 24733840;
    }

    @NotNull
    public final String toString() {
        return "MiddleAdvBlock";
    }
}
