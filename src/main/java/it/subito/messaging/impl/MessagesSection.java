/*
 * A view event whose listing type is fixed per instance; MESSAGES is the shared instance carrying
 * ListingType.MESSAGES.
 */
package it.subito.messaging.impl;

import org.jetbrains.annotations.NotNull;

import app.tracking.events2.ContentTypeViewEvent;
import pulse.converters.ListingType;

public final class MessagesSection extends ContentTypeViewEvent {

    @NotNull
    public static final MessagesSection MESSAGES = new MessagesSection(ListingType.MESSAGES);

    public MessagesSection(ListingType listingType) {
        super(listingType);
    }
}
