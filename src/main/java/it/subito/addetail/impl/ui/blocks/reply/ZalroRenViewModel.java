/*
 * Contract for the reply block's model. It combines block tracking, events, expandable content and
 * content height with setters for the title, message, position, source ad, reply state, two
 * contact items and per-key visibility. It also declares actions for reply clicks, opening the
 * source, starting an activity and resetting.
 */
package it.subito.addetail.impl.ui.blocks.reply;

import android.content.Intent;

import ads2.ListingAd;

import app.contact.ContactMethod;
import app.detail.BlockContentHeight;
import app.detail.BlockEvents;
import app.detail.BlockTracker;
import app.detail.ExpandableContent;

import it.subito.addetail.api.router.TrackingData;

import org.jetbrains.annotations.NotNull;

public interface ZalroRenViewModel extends BlockTracker, BlockEvents, ExpandableContent, BlockContentHeight {
    void onReplyClicked();

    void openSource(@NotNull ListingAd listingAd, @NotNull TrackingData trackingData);

    void reset();

    void setItems(ContactMethod itemA, ContactMethod itemB);

    void setMessage(@NotNull String message);

    void setPosition(int position);

    void setReply(@NotNull ReplyState replyState);

    void setSource(@NotNull ListingAd ad);

    void setTitle(@NotNull String title);

    void setVisible(@NotNull String key, boolean visible);

    void startActivityFor(@NotNull Intent intent);
}
