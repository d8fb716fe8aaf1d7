/*
 * Tracking event for a click on the run-search button in the saved-search list. It is built once
 * in a static block, and a() returns the same shared object on every call.
 */
package it.subito.savedsearches.impl;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class SavedSearchesRunClickEvent extends TrackerEventBase {
    @NotNull
    public static final SavedSearchesRunClickEvent INSTANCE = new SavedSearchesRunClickEvent();
    @NotNull
    private static final TrackerEvent event;

    static {
        // Unlike the login event, no page is attached; only the click type and the content button
        // element are set.
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        UIElement uIElement = new UIElement("acme", UIElement.UIType.Content, "list-saved-search",
                "esegui-ricerca");
        uIElement.elementType = "Button";
        uIElement.label = "Click on Esegui ricerca button";
        trackerEvent.object = uIElement;
        event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent a() {
        return event;
    }
}
