/*
 * Describes one analytics click event as a shared singleton. The static block builds a single
 * TrackerEvent when the class is initialized, and getEvent returns that same object on every call.
 * The event is a Click on a button element on the "favourite_sellers" shopfront page.
 */
package it.subito.fenlato.impl.list;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class ClickOnUserEvent extends TrackerEventBase {
    @NotNull
    public static final ClickOnUserEvent INSTANCE = new ClickOnUserEvent();
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        trackerEvent.object = new UIElement("shopfront", UIElement.UIType.Button, "button",
                "click-on-name-advertiser-followed-users");
        Page page = new Page("shopfront", "page", "favourite_sellers");
        // The page gets both a type and a display name. Only the element id and the event name
        // differ from LoginFollowedUsersEvent.
        page.pageType = Page.PageType.Other;
        page.pageName = "Followed Users Section";
        trackerEvent.page = page;
        trackerEvent.name = "Click on User";
        event = trackerEvent;
    }
}
