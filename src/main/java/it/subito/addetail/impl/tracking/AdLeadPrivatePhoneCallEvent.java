/*
 * FirebaseEvent subclass whose shared LEAD_PRIVATE_PHONE_CALL instance carries the event name
 * "ad_lead_private_phone_call"; the public constructor hands any other name to the superclass
 * unchanged.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadPrivatePhoneCallEvent extends FirebaseEvent {
    @NotNull
    public static final AdLeadPrivatePhoneCallEvent LEAD_PRIVATE_PHONE_CALL = new AdLeadPrivatePhoneCallEvent("ad_lead_private_phone_call");

    public AdLeadPrivatePhoneCallEvent(String name) {
        super(name);
    }
}
