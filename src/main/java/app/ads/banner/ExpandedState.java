/*
 * Banner event for the expanded state, shared as INSTANCE and printed as Expanded. It has no
 * fields, so any two instances are equal and share one constant hash code.
 */
package app.ads.banner;

import org.jetbrains.annotations.NotNull;

public final class ExpandedState implements AdEvent {
    @NotNull
    public static final ExpandedState INSTANCE = new ExpandedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpandedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2104353295;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Expanded";
    }
}
