/*
 * Stateless detail item with a shared INSTANCE that prints as Description and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class DescriptionItem extends DetailItemBase {
    @NotNull
    public static final DescriptionItem INSTANCE = new DescriptionItem(0);

    public DescriptionItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because the class holds no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DescriptionItem) && true;
    }

    /**
     * A constant hash matches equality that ignores every instance detail.
     */
    public final int hashCode() {
        return 1963530075;
    }

    @NotNull
    public final String toString() {
        return "Description";
    }
}
