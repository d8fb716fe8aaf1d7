/*
 * Firebase tracking event for phone verification without a cellular connection; callers use the
 * shared NO_CELL_CONNECTION instance, whose name goes to FirebaseEvent.
 */
package app.login.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import app.tracking.event.FirebaseEvent;

/**
 * Event of phone verification without a cellular connection.
 */
@StabilityInferred(parameters = 1)
public final class PhoneVerificationNoCellConnection extends FirebaseEvent {

    /**
     * Holds the fixed event name; a new instance is needed only for a different name.
     */
    @NotNull
    public static final PhoneVerificationNoCellConnection NO_CELL_CONNECTION =
            new PhoneVerificationNoCellConnection("phone_verification_no_cell_connection");

    public PhoneVerificationNoCellConnection(String eventName) {
        super(eventName);
    }
}
