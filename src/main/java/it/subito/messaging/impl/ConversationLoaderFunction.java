/*
 * Turns a loaded ListingAd into a call to SubitoConversationRouting.onListingAdLoaded, with the
 * routing and conversation id bound at construction, and returns whatever that static method
 * returns.
 */
package it.subito.messaging.impl;

import ads2.ListingAd;

import kotlin.jvm.functions.Function1;

public final class ConversationLoaderFunction implements Function1 {

    public final SubitoConversationRouting routing;

    public final String conversationId;

    public ConversationLoaderFunction(SubitoConversationRouting routing, String conversationId) {
        this.routing = routing;
        this.conversationId = conversationId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything other than a ListingAd makes this cast throw ClassCastException.
        ListingAd listingAd = (ListingAd) obj;
        return SubitoConversationRouting.onListingAdLoaded(this.routing, this.conversationId, listingAd);
    }
}
