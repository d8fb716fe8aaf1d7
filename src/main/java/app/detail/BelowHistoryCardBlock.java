/*
 * Detail item carrying no state, with a shared INSTANCE passing 0 to the base. equals accepts any
 * BelowHistoryCardBlock and hashCode is a single constant, so all instances count as one value.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BelowHistoryCardBlock extends DetailItemBase {

    @NotNull
    public static final BelowHistoryCardBlock INSTANCE = new BelowHistoryCardBlock(0);

    public BelowHistoryCardBlock(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelowHistoryCardBlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 250305561;
    }

    @NotNull
    public final String toString() {
        return "BelowHistoryCardBlock";
    }
}
