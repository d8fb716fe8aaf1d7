/*
 * Defines a Firebase tracking event whose shared INSTANCE uses the name
 * ad_detail_unfavorite_seller. The constructor passes any given name to FirebaseEvent unchanged.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom;

import app.tracking.event.FirebaseEvent;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class UnfavoriteSellerTracking extends FirebaseEvent {

    @NotNull
    public static final UnfavoriteSellerTracking INSTANCE = new UnfavoriteSellerTracking("ad_detail_unfavorite_seller");

    public UnfavoriteSellerTracking(String name) {
        super(name);
    }
}
