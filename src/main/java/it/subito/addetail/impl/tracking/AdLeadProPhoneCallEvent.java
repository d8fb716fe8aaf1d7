/*
 * FirebaseEvent subclass whose shared LEAD_PRO_PHONE_CALL instance carries the event name
 * "ad_lead_pro_phone_call"; the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadProPhoneCallEvent extends FirebaseEvent {
    @NotNull
    public static final AdLeadProPhoneCallEvent LEAD_PRO_PHONE_CALL = new AdLeadProPhoneCallEvent("ad_lead_pro_phone_call");

    public AdLeadProPhoneCallEvent(String name) {
        super(name);
    }
}
