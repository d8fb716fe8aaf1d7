/*
 * Tracking event for a click on the login entry in the saved-searches section. It is built once in
 * a static block and exposed through a single shared instance, and it describes a form button
 * element on a signup/login page.
 */
package it.subito.savedsearches.impl;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class SavedSearchesLoginClickEvent extends TrackerEventBase {
    @NotNull
    public static final SavedSearchesLoginClickEvent INSTANCE = new SavedSearchesLoginClickEvent();
    @NotNull
    private static final TrackerEvent event;

    static {
        // The event, its UI element and its page are created once per class load. a() hands out
        // this same object every time, so changing its fields alters every later report.
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        UIElement uIElement = new UIElement("acme", UIElement.UIType.Form, "login-page",
                "click-on-entra-saved-searches");
        uIElement.elementType = "Button";
        uIElement.label = "Entra in login form da ricerche salvate";
        trackerEvent.object = uIElement;
        Page page = new Page("acme", "page", "saved_searches_section");
        page.pageType = Page.PageType.SignupLogin;
        page.pageName = "saved_searches_section";
        trackerEvent.page = page;
        event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent a() {
        return event;
    }
}
