/*
 * Firebase event for removing a seller from favorites on the user profile; INSTANCE carries the
 * fixed event name, which is passed to the base class.
 */
package app.tracking.seller;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class UnfavoriteSellerEvent extends FirebaseEvent {

    @NotNull
    public static final UnfavoriteSellerEvent INSTANCE = new UnfavoriteSellerEvent("user_profile_unfavorite_seller");

    public UnfavoriteSellerEvent(String eventName) {
        super(eventName);
    }
}
