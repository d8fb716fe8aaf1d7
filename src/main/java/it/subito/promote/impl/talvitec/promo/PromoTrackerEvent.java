/*
 * Builds the tracking event for a promote interaction once, in the constructor, and hands it back
 * from getEvent. The four nested subclasses, for click, dismiss, error and shown, add nothing of
 * their own and only pass their arguments up. The event kind is told apart by the subclass, while
 * the eventType argument sets the TrackerEvent's type. The entry point decides both the event's
 * intent and the UI element's source tag.
 */
package it.subito.promote.impl.talvitec.promo;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import it.subito.promote.api.PromoteEntryPoint;

import org.jetbrains.annotations.NotNull;

import promote.mapping.PromoteMappingsKt;

@StabilityInferred(parameters = 0)
public abstract class PromoTrackerEvent extends TrackerEventBase {

    /**
     * Built once and never reassigned, so every call to getEvent returns the same TrackerEvent
     * object.
     */
    @NotNull
    private final TrackerEvent event;

    @StabilityInferred(parameters = 1)
    public static final class PromoClickEvent extends PromoTrackerEvent {
        public PromoClickEvent(PromoteEntryPoint entryPoint, String elementName, String elementType, EventType eventType) {
            super(entryPoint, elementName, elementType, eventType);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PromoDismissEvent extends PromoTrackerEvent {
        public PromoDismissEvent(PromoteEntryPoint entryPoint, String elementName, String elementType, EventType eventType) {
            super(entryPoint, elementName, elementType, eventType);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PromoErrorEvent extends PromoTrackerEvent {
        public PromoErrorEvent(PromoteEntryPoint entryPoint, String elementName, String elementType, EventType eventType) {
            super(entryPoint, elementName, elementType, eventType);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PromoShownEvent extends PromoTrackerEvent {
        public PromoShownEvent(PromoteEntryPoint entryPoint, String elementName, String elementType, EventType eventType) {
            super(entryPoint, elementName, elementType, eventType);
        }
    }

    public PromoTrackerEvent(PromoteEntryPoint entryPoint, String elementName, String elementType, EventType eventType) {
        TrackerEvent trackerEvent = new TrackerEvent(eventType);
        // The entry point is mapped twice: here to the event's intent, and below to the UI
        // element's source tag.
        trackerEvent.intent = PromoteMappingsKt.toEventType(entryPoint);
        // The UI element takes a fixed first string, the Form UI type, the mapped source tag and
        // the caller's element name; its element type cannot be passed here and is set just after.
        UIElement uIElement = new UIElement("subito", UIElement.UIType.Form, PromoteMappingsKt.toSourceTag(entryPoint), elementName);
        uIElement.elementType = elementType;
        trackerEvent.object = uIElement;
        this.event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }

}
