/*
 * Base for shipment tracking events. The constructor builds one TrackerEvent of the given type:
 * its object is a content UI element in the shipment group, carrying the label and a reference to
 * the ad, and its target is the account. getEvent returns that same prebuilt event on every call.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ShipmentTrackerEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent trackerEvent;

    public ShipmentTrackerEvent(EventType eventType, String elementId, String label, String accountId, String adId) {
        TrackerEvent trackerEvent = new TrackerEvent(eventType);
        UIElement element = new UIElement("subito", UIElement.UIType.Content, "shipment", elementId);
        element.label = label;
        // The ad reference carries only the ad id; its two other fields are empty strings.
        element.inReplyTo = new ClassifiedAd("subito", adId, "", "");
        trackerEvent.object = element;
        trackerEvent.target = new Account("subito", accountId);
        // The event is assembled once here, so getEvent needs no arguments and never rebuilds it.
        this.trackerEvent = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.trackerEvent;
    }
}
