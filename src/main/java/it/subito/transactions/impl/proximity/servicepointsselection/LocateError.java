/*
 * Stateless singleton marking a locate error among the UiModeState.PermissionState values of the
 * service-point selection screen.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LocateError extends UiModeState.PermissionState {

    @NotNull
    public static final LocateError INSTANCE = new LocateError(0);

    public LocateError(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by type alone, so any LocateError matches INSTANCE, even one built through
        // the public constructor.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocateError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with type-only equality.
        return 232662125;
    }

    @Override
    @NotNull
    public final String toString() {
        return "LocateError";
    }
}
