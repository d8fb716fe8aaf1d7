/*
 * FirebaseEvent subclass whose shared VIEW_PRIVATE instance carries the event name
 * "view_classified_ad_private"; the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PrivateAdViewEvent extends FirebaseEvent {
    @NotNull
    public static final PrivateAdViewEvent VIEW_PRIVATE = new PrivateAdViewEvent("view_classified_ad_private");

    public PrivateAdViewEvent(String name) {
        super(name);
    }
}
