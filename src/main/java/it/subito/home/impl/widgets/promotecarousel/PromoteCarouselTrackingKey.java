/*
 * Marker adapter item with no state. Its private constructor leaves INSTANCE as the only instance.
 */
package it.subito.home.impl.widgets.promotecarousel;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PromoteCarouselTrackingKey implements AdapterItem {
    @NotNull
    public static final PromoteCarouselTrackingKey INSTANCE = new PromoteCarouselTrackingKey();

    private PromoteCarouselTrackingKey() {
    }
}
