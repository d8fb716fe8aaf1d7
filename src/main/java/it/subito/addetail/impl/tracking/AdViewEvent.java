/*
 * FirebaseEvent subclass whose shared VIEW instance carries the event name "view_classified_ad";
 * the constructor passes any name straight to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdViewEvent extends FirebaseEvent {
    @NotNull
    public static final AdViewEvent VIEW = new AdViewEvent("view_classified_ad");

    public AdViewEvent(String name) {
        super(name);
    }
}
