/*
 * Marker detail item with a shared INSTANCE built from 0. All BottomAdvBlock objects are equal,
 * and the constant hashCode agrees with that, so any instance stands in for another in
 * collections.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class BottomAdvBlock extends DetailItemBase {

    @NotNull
    public static final BottomAdvBlock INSTANCE = new BottomAdvBlock(0);

    public BottomAdvBlock(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomAdvBlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 745091878;
    }

    @NotNull
    public final String toString() {
        return "BottomAdvBlock";
    }
}
