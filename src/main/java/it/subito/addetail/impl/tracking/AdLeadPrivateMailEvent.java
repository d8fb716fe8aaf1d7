/*
 * FirebaseEvent subclass whose shared LEAD_PRIVATE_MAIL instance carries the event name
 * "ad_lead_private_mail"; the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadPrivateMailEvent extends FirebaseEvent {
    @NotNull
    public static final AdLeadPrivateMailEvent LEAD_PRIVATE_MAIL = new AdLeadPrivateMailEvent("ad_lead_private_mail");

    public AdLeadPrivateMailEvent(String name) {
        super(name);
    }
}
