/*
 * FirebaseEvent subclass whose shared LEAD_PRO_MAIL instance carries the event name
 * "ad_lead_pro_mail"; the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadProMailEvent extends FirebaseEvent {
    @NotNull
    public static final AdLeadProMailEvent LEAD_PRO_MAIL = new AdLeadProMailEvent("ad_lead_pro_mail");

    public AdLeadProMailEvent(String name) {
        super(name);
    }
}
