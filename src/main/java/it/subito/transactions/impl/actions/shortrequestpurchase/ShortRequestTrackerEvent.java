/*
 * Abstract base for short-request tracking events: the constructor turns an event type, object
 * type, label, target id and in-reply-to id into one TrackerEvent, and getEvent() returns that
 * same instance on each call.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ShortRequestTrackerEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public ShortRequestTrackerEvent(
            @NotNull EventType eventType,
            @NotNull String objectType,
            @NotNull String label,
            @NotNull String targetId,
            @NotNull String inReplyToId
    ) {
        TrackerEvent trackerEvent = new TrackerEvent(eventType);
        // The UIElement category is fixed to shipment here too, so these events share it with
        // ShipmentTrackerEvent; only the object type and values passed in tell them apart.
        UIElement uiElement = new UIElement("subito", UIElement.UIType.Content, "shipment", objectType);
        uiElement.label = label;
        uiElement.inReplyTo = new ClassifiedAd("subito", inReplyToId, "", "");
        trackerEvent.object = uiElement;
        // Unlike the shipment variant, this constructor sets no page.
        trackerEvent.target = new Account("subito", targetId);

        event = trackerEvent;
    }

    @NotNull
    @Override
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
