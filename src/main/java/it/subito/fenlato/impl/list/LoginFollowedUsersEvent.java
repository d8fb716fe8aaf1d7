/*
 * Holds one prebuilt Click tracking event as a singleton. The static block fills a TrackerEvent
 * once at class initialization, and getEvent returns that same object every time.
 */
package it.subito.fenlato.impl.list;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class LoginFollowedUsersEvent extends TrackerEventBase {
    @NotNull
    public static final LoginFollowedUsersEvent INSTANCE = new LoginFollowedUsersEvent();
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        // This uses the same shopfront button element and "favourite_sellers" page as
        // ClickOnUserEvent. The element id and the event name are what tell the two apart.
        trackerEvent.object = new UIElement("shopfront", UIElement.UIType.Button, "button", "click-on-entra-followed-users");
        Page page = new Page("shopfront", "page", "favourite_sellers");
        page.pageType = Page.PageType.Other;
        page.pageName = "Followed Users Section";
        trackerEvent.page = page;
        trackerEvent.name = "Login Followed Users Section";
        event = trackerEvent;
    }
}
