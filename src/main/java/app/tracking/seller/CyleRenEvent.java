/*
 * Firebase event for adding a seller to favorites from the user profile; INSTANCE carries the
 * fixed event name, which is passed to the base class.
 */
package app.tracking.seller;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CyleRenEvent extends FirebaseEvent {

    @NotNull
    public static final CyleRenEvent INSTANCE = new CyleRenEvent("user_profile_favorite_seller");

    public CyleRenEvent(String eventName) {
        super(eventName);
    }
}
