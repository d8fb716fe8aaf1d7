/*
 * FirebaseEvent subclass whose shared VIEW_PRIVATE_WITH_PHONE instance carries the event name
 * "view_classified_ad_private_with_phone"; the public constructor hands any other name to the
 * superclass unchanged.
 */
package it.subito.addetail.impl.tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PrivateAdWithPhoneViewEvent extends FirebaseEvent {
    @NotNull
    public static final PrivateAdWithPhoneViewEvent VIEW_PRIVATE_WITH_PHONE = new PrivateAdWithPhoneViewEvent("view_classified_ad_private_with_phone");

    public PrivateAdWithPhoneViewEvent(String name) {
        super(name);
    }
}
