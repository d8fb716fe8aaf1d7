/*
 * Supplies one shared click-tracking event for closing the favourite-deleted page. The static
 * block builds the TrackerEvent, with its button UI element and name, once at class load. getEvent
 * then returns that same object on every call, so a change one caller makes to it is seen by every
 * later caller.
 */
package it.subito.calredor.impl;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

public final class CloseFavoriteDeletedEvent extends TrackerEventBase {

    @NotNull
    public static final CloseFavoriteDeletedEvent INSTANCE = new CloseFavoriteDeletedEvent();

    @NotNull
    private static final TrackerEvent closeEvent;

    static {
        TrackerEvent event = new TrackerEvent(EventType.Click);
        event.object = new UIElement("subito", UIElement.UIType.Button, "close-page", "favourite-deleted-close");
        event.name = "Close Favourite Deleted Page";

        closeEvent = event;
    }

    @NotNull
    @Override
    public final BaseRoutableEvent getEvent() {
        return closeEvent;
    }
}
