/*
 * Defines a Firebase tracking event type with a single shared instance, privateMessaging, which
 * carries the private messaging lead event name.
 */
package it.subito.zalroren.impl.messaging;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

public final class PrivateMessagingType extends FirebaseEvent {

    public PrivateMessagingType(String eventName) {
        super(eventName);
    }

    @NotNull
    public static final PrivateMessagingType privateMessaging = new PrivateMessagingType("ad_lead_private_messaging");
}
