/*
 * Defines a Firebase tracking event whose shared INSTANCE uses the name ad_detail_favorite_seller,
 * while the public constructor accepts any other name.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom;

import app.tracking.event.FirebaseEvent;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CyleRenTracking extends FirebaseEvent {

    @NotNull
    public static final CyleRenTracking INSTANCE = new CyleRenTracking("ad_detail_favorite_seller");

    public CyleRenTracking(String name) {
        super(name);
    }
}
