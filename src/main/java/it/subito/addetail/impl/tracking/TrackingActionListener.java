/*
 * Contract of four tracking calls on a non-null ListingAd: buy-or-offer takes a ContactMethod and
 * a private flag, mail and phone leads take only the flag, and trackWithData pairs a ContactMethod
 * with TrackingData.
 */
package it.subito.addetail.impl.tracking;

import app.contact.ContactMethod;
import ads2.ListingAd;
import it.subito.addetail.api.router.TrackingData;

import org.jetbrains.annotations.NotNull;

public interface TrackingActionListener {
    void trackBuyOrOffer(@NotNull ListingAd listingAd, ContactMethod method, boolean isPrivate);

    void trackMailLead(@NotNull ListingAd listingAd, boolean isPrivate);

    void trackPhoneLead(@NotNull ListingAd listingAd, boolean isPrivate);

    void trackWithData(@NotNull ListingAd listingAd, @NotNull TrackingData trackingData, @NotNull ContactMethod method);
}
