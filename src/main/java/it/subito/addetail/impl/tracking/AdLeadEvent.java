/*
 * FirebaseEvent subclass whose shared LEAD instance carries the event name "ad_lead"; the
 * constructor passes any name straight to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadEvent extends FirebaseEvent {
    @NotNull
    public static final AdLeadEvent LEAD = new AdLeadEvent("ad_lead");

    public AdLeadEvent(String name) {
        super(name);
    }
}
