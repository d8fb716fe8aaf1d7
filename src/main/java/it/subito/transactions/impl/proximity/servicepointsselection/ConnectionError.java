/*
 * Stateless singleton marking a connection error among the UiModeState.PermissionState values of
 * the service-point selection screen.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ConnectionError extends UiModeState.PermissionState {

    @NotNull
    public static final ConnectionError INSTANCE = new ConnectionError(0);

    public ConnectionError(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by type alone, so any ConnectionError matches INSTANCE, even one built
        // through the public constructor.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with that type-only equality.
        return -1206097695;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ConnectionError";
    }
}
