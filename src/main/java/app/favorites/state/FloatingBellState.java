/*
 * Holds two flags, expanded and visible, for a floating bell as an immutable value. equals and
 * hashCode compare both flags, and copy builds a new state from a bit mask.
 */
package app.favorites.state;

import org.jetbrains.annotations.NotNull;

public final class FloatingBellState {
    private final boolean expanded;
    private final boolean visible;

    public FloatingBellState(boolean expanded, boolean visible) {
        this.expanded = expanded;
        this.visible = visible;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FloatingBellState)) {
            return false;
        }
        FloatingBellState floatingBellState = (FloatingBellState)object;
        if (this.expanded != floatingBellState.expanded) {
            return false;
        }
        return this.visible == floatingBellState.visible;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So expanded=true with
        // visible=false hashes to 1231*31+1237 = 39398, and the swapped pair gives a different
        // value.
        return Boolean.hashCode(this.expanded) * 31 + Boolean.hashCode(this.visible);
    }

    @NotNull
    public final String toString() {
        return "FloatingBellState(expanded=" + this.expanded + ", visible=" + this.visible + ")";
    }

    // A set bit in mask keeps the current value; otherwise expanded takes the argument and visible becomes false.
    public static FloatingBellState copy(FloatingBellState floatingBellState, boolean bl, int n) {
        // With n=3 both bits are set and the result equals the input. copy(s, true, 0) yields
        // expanded=true and visible=false, whatever s holds.
        boolean newExpanded = (n & 0x1) != 0 ? floatingBellState.expanded : bl;
        boolean newVisible = (n & 0x2) != 0 ? floatingBellState.visible : false;
        return new FloatingBellState(newExpanded, newVisible);
    }
}
