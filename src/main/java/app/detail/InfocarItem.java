/*
 * Stateless detail item with a shared INSTANCE that prints as Infocar and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class InfocarItem extends DetailItemBase {
    @NotNull
    public static final InfocarItem INSTANCE = new InfocarItem(0);

    public InfocarItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone, so instances are interchangeable.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InfocarItem) && true;
    }

    /**
     * A fixed hash stays consistent with equals.
     */
    public final int hashCode() {
        return -98644155;
    }

    @NotNull
    public final String toString() {
        return "Infocar";
    }
}
