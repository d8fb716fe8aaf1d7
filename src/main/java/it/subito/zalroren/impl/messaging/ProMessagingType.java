/*
 * Defines a Firebase tracking event type with one shared instance, proMessaging, which carries its
 * fixed messaging lead event name.
 */
package it.subito.zalroren.impl.messaging;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

public final class ProMessagingType extends FirebaseEvent {

    public ProMessagingType(String eventName) {
        super(eventName);
    }

    @NotNull
    public static final ProMessagingType proMessaging = new ProMessagingType("ad_lead_pro_messaging");
}
