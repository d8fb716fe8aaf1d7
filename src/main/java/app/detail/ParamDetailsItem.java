/*
 * Stateless detail item with a shared INSTANCE that prints as ParamDetails and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ParamDetailsItem extends DetailItemBase {
    @NotNull
    public static final ParamDetailsItem INSTANCE = new ParamDetailsItem(0);

    public ParamDetailsItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because there is no instance state.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ParamDetailsItem) && true;
    }

    /**
     * A constant hash stays consistent with that equality.
     */
    public final int hashCode() {
        return 1486029174;
    }

    @NotNull
    public final String toString() {
        return "ParamDetails";
    }
}
