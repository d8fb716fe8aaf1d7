/*
 * Firebase event type whose shared AD_LEAD instance carries the name ad_lead; the public
 * constructor also allows other names.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadOrigin extends FirebaseEvent {

    @NotNull
    public static final AdLeadOrigin AD_LEAD = new AdLeadOrigin("ad_lead");

    public AdLeadOrigin(String name) {
        super(name);
    }
}
