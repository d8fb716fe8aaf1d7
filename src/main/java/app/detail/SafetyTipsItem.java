/*
 * Stateless detail item with a shared INSTANCE that prints as SafetyTips and is equal to any other
 * instance.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class SafetyTipsItem extends DetailItemBase {
    @NotNull
    public static final SafetyTipsItem INSTANCE = new SafetyTipsItem(0);

    public SafetyTipsItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone because the class holds no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SafetyTipsItem) && true;
    }

    /**
     * A constant hash matches type-only equality.
     */
    public final int hashCode() {
        return -670486037;
    }

    @NotNull
    public final String toString() {
        return "SafetyTips";
    }
}
