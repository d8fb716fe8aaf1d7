/*
 * Stateless detail item with a shared INSTANCE that prints as GeneralInfo and is equal to any
 * other instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class GeneralInfoItem extends DetailItemBase {
    @NotNull
    public static final GeneralInfoItem INSTANCE = new GeneralInfoItem(0);

    public GeneralInfoItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because there is no instance state.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GeneralInfoItem) && true;
    }

    /**
     * A constant hash matches that type-only equality.
     */
    public final int hashCode() {
        return 271630613;
    }

    @NotNull
    public final String toString() {
        return "GeneralInfo";
    }
}
