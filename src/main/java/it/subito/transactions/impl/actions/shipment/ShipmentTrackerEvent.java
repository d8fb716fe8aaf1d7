/*
 * Abstract base for shipment tracking events. Each subclass passes an event type, object type,
 * label, target id and in-reply-to id. From these the constructor builds a single TrackerEvent:
 * its object is a shipment UIElement, its target is an Account, and its page is set when one is
 * given. getEvent() hands back that same prebuilt instance on every call.
 */
package it.subito.transactions.impl.actions.shipment;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class ShipmentTrackerEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public ShipmentTrackerEvent(
            @NotNull EventType eventType,
            @NotNull String objectType,
            @NotNull String label,
            @NotNull String targetId,
            @NotNull String inReplyToId
    ) {
        // Delegates with a null page, so events built through this constructor leave the
        // TrackerEvent's page untouched.
        this(eventType, objectType, label, targetId, inReplyToId, null);
    }

    public ShipmentTrackerEvent(
            @NotNull EventType eventType,
            @NotNull String objectType,
            @NotNull String label,
            @NotNull String targetId,
            @NotNull String inReplyToId,
            @Nullable Page page
    ) {
        TrackerEvent trackerEvent = new TrackerEvent(eventType);
        UIElement uiElement = new UIElement("subito", UIElement.UIType.Content, "shipment", objectType);
        uiElement.label = label;
        // Only the ad id comes from the caller; the other two ClassifiedAd fields are fixed empty
        // strings.
        uiElement.inReplyTo = new ClassifiedAd("subito", inReplyToId, "", "");
        trackerEvent.object = uiElement;
        if (page != null) {
            trackerEvent.page = page;
        }
        trackerEvent.target = new Account("subito", targetId);

        event = trackerEvent;
    }

    @NotNull
    @Override
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
