/*
 * Firebase event type with a shared AD_LEAD_PURCHASE_REQUEST instance named
 * ad_lead_purchase_request, though the public constructor accepts any other name too.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdLeadPurchaseRequestOrigin extends FirebaseEvent {

    @NotNull
    public static final AdLeadPurchaseRequestOrigin AD_LEAD_PURCHASE_REQUEST = new AdLeadPurchaseRequestOrigin("ad_lead_purchase_request");

    public AdLeadPurchaseRequestOrigin(String name) {
        super(name);
    }
}
