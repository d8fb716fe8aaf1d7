/*
 * Defines a content-view tracking event type that passes its listing type, value, name and
 * position straight to the ContentViewEvent constructor.
 */
package it.subito.addetail.impl.ui.blocks.advertiser;

import androidx.compose.runtime.internal.StabilityInferred;

import pulse.converters.ListingType;
import app.tracking.events2.ContentViewEvent;

@StabilityInferred(parameters = 1)
public final class AdvertiserDetailItem extends ContentViewEvent {
    public AdvertiserDetailItem(ListingType type, String value, String name, String position) {
        super(type, value, name, position);
    }
}
