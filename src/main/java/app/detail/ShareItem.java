/*
 * Stateless detail item with a shared INSTANCE that prints as Share and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ShareItem extends DetailItemBase {
    @NotNull
    public static final ShareItem INSTANCE = new ShareItem(0);

    public ShareItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so instances are interchangeable.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShareItem) && true;
    }

    /**
     * A fixed hash stays consistent with equals.
     */
    public final int hashCode() {
        return 1608947326;
    }

    @NotNull
    public final String toString() {
        return "Share";
    }
}
