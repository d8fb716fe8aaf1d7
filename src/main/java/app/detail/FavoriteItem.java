/*
 * Stateless detail item with a shared INSTANCE that prints as Favorite and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class FavoriteItem extends DetailItemBase {
    @NotNull
    public static final FavoriteItem INSTANCE = new FavoriteItem(0);

    public FavoriteItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because the class has no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FavoriteItem) && true;
    }

    /**
     * A fixed hash stays consistent with that equality.
     */
    public final int hashCode() {
        return 2109409949;
    }

    @NotNull
    public final String toString() {
        return "Favorite";
    }
}
