/*
 * Banner event for the collapsed state, shared as INSTANCE and printed as Collapsed. equals
 * accepts any CollapsedState and hashCode is constant, so separately created instances still
 * compare and hash alike.
 */
package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public final class CollapsedState implements AdEvent {
    @NotNull
    public static final CollapsedState INSTANCE = new CollapsedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollapsedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1621768255;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Collapsed";
    }
}
