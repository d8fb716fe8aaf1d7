/*
 * Defines a Firebase tracking event type with one shared instance, adLead, whose event name is
 * fixed when the class loads.
 */
package it.subito.zalroren.impl.messaging;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

public final class AdLeadMessagingType extends FirebaseEvent {

    public AdLeadMessagingType(String eventName) {
        super(eventName);
    }

    @NotNull
    public static final AdLeadMessagingType adLead = new AdLeadMessagingType("ad_lead");
}
