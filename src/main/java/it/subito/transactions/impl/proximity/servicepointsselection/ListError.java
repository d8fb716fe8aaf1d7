/*
 * Stateless singleton marking a list error among the UiModeState.PermissionState values of the
 * service-point selection screen.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ListError extends UiModeState.PermissionState {

    @NotNull
    public static final ListError INSTANCE = new ListError(0);

    public ListError(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by type alone, so any ListError matches INSTANCE, even one built through the
        // public constructor.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with type-only equality.
        return 463416417;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ListError";
    }
}
