/*
 * Stateless detail item with a shared INSTANCE that prints as Reply and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ReplyItem extends DetailItemBase {
    @NotNull
    public static final ReplyItem INSTANCE = new ReplyItem(0);

    public ReplyItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because there is no instance state.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ReplyItem) && true;
    }

    /**
     * A constant hash stays consistent with that equality.
     */
    public final int hashCode() {
        return 1607948681;
    }

    @NotNull
    public final String toString() {
        return "Reply";
    }
}
