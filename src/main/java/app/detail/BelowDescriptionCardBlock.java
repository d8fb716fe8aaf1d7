/*
 * Marker detail item with no fields of its own; the shared INSTANCE is built with 0. equals
 * accepts any BelowDescriptionCardBlock, and the constant hashCode matches, so duplicates collapse
 * in sets and maps.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BelowDescriptionCardBlock extends DetailItemBase {

    @NotNull
    public static final BelowDescriptionCardBlock INSTANCE = new BelowDescriptionCardBlock(0);

    public BelowDescriptionCardBlock(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelowDescriptionCardBlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2058983857;
    }

    @NotNull
    public final String toString() {
        return "BelowDescriptionCardBlock";
    }
}
