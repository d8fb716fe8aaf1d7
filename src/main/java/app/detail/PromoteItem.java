/*
 * Stateless detail item with a shared INSTANCE that prints as Promote and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class PromoteItem extends DetailItemBase {
    @NotNull
    public static final PromoteItem INSTANCE = new PromoteItem(0);

    public PromoteItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because the class has no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PromoteItem) && true;
    }

    /**
     * A constant hash stays consistent with equals.
     */
    public final int hashCode() {
        return 1941695135;
    }

    @NotNull
    public final String toString() {
        return "Promote";
    }
}
