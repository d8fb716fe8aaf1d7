/*
 * Callbacks for the reply block: showing or hiding a contact method, switching the loading, empty
 * and error states, opening a listing ad's source with tracking data, passing on a link with its
 * reply state, and stopping.
 */
package it.subito.addetail.impl.ui.blocks.reply;

import ads2.ListingAd;

import app.contact.ContactMethod;

import it.subito.addetail.api.router.TrackingData;

import org.jetbrains.annotations.NotNull;

public interface ZalroRenActions {
    void hideItem(@NotNull ContactMethod contactMethod);

    void hideLoading();

    void openSource(@NotNull ListingAd listingAd, @NotNull TrackingData trackingData);

    void showDetail(@NotNull ContactMethod contactMethod);

    void showEmpty();

    void showError(int error);

    void showLink(String link, @NotNull ReplyState replyState);

    void showLoading();

    void showReply(@NotNull ContactMethod method, boolean completeMessage);

    void stop();
}
