/*
 * FirebaseEvent subclass whose shared REPLY instance carries the event name "ad_reply"; the
 * constructor passes any name straight to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ZalroRenEvent extends FirebaseEvent {
    @NotNull
    public static final ZalroRenEvent REPLY = new ZalroRenEvent("ad_reply");

    public ZalroRenEvent(String name) {
        super(name);
    }
}
