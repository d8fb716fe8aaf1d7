/*
 * FirebaseEvent subclass whose shared REPLY_PRO instance carries the event name "ad_reply_pro";
 * the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ZalroRenProEvent extends FirebaseEvent {
    @NotNull
    public static final ZalroRenProEvent REPLY_PRO = new ZalroRenProEvent("ad_reply_pro");

    public ZalroRenProEvent(String name) {
        super(name);
    }
}
