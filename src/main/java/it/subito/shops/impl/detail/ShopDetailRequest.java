/*
 * Content-view tracking event for a shop page. It passes the listing type, shop type, shop URN and
 * view type straight to ContentViewEvent.
 */
package it.subito.shops.impl.detail;

import app.tracking.events2.ContentViewEvent;
import pulse.converters.ListingType;

public final class ShopDetailRequest extends ContentViewEvent {

    public ShopDetailRequest(ListingType listingType, String shopType, String shopUrn, String contentViewType) {
        super(listingType, shopType, shopUrn, contentViewType);
    }
}
