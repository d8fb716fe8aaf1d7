/*
 * FirebaseEvent subclass whose shared REPLY_PRIVATE instance carries the event name
 * "ad_reply_private"; the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ZalroRenPrivateEvent extends FirebaseEvent {
    @NotNull
    public static final ZalroRenPrivateEvent REPLY_PRIVATE = new ZalroRenPrivateEvent("ad_reply_private");

    public ZalroRenPrivateEvent(String name) {
        super(name);
    }
}
