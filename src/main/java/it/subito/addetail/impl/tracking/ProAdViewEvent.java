/*
 * FirebaseEvent subclass whose shared VIEW_PRO instance carries the event name
 * "view_classified_ad_pro"; the public constructor hands any other name to the superclass.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProAdViewEvent extends FirebaseEvent {
    @NotNull
    public static final ProAdViewEvent VIEW_PRO = new ProAdViewEvent("view_classified_ad_pro");

    public ProAdViewEvent(String name) {
        super(name);
    }
}
