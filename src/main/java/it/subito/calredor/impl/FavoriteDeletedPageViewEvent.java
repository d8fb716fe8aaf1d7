/*
 * Builds one view-tracking event for the favourite-deleted landing page per instance. The
 * constructor fills a Page with a fixed type and name, and sets its url only when a seller link is
 * given. The same Page is used as both the event's object and its page, and getEvent returns the
 * event built there.
 */
package it.subito.calredor.impl;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class FavoriteDeletedPageViewEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public FavoriteDeletedPageViewEvent(String sellerLink) {
        Page page = new Page("subito", "page", "favourite-deleted");
        page.pageType = Page.PageType.Landingpage;
        page.pageName = "Favourite Deleted";
        if (sellerLink != null) {
            page.url = sellerLink;
        }

        TrackerEvent ev = new TrackerEvent(EventType.View);
        ev.object = page;
        ev.page = page;

        this.event = ev;
    }


    @NotNull
    @Override
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
