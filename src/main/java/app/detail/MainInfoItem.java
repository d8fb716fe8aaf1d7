/*
 * Stateless detail item with a shared INSTANCE that prints as MainInfo and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class MainInfoItem extends DetailItemBase {
    @NotNull
    public static final MainInfoItem INSTANCE = new MainInfoItem(0);

    public MainInfoItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because the class holds no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MainInfoItem) && true;
    }

    /**
     * A constant hash matches type-only equality.
     */
    public final int hashCode() {
        return 1049860872;
    }

    @NotNull
    public final String toString() {
        return "MainInfo";
    }
}
