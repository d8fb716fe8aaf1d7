/*
 * Builds a tracking event for a shipment notice and hands it to the tracker through getEvent.
 * Subclasses pass the event type and the notice, label, origin and ad identifiers. The constructor
 * assembles a TrackerEvent whose object is a content UI element replying to the ad and whose
 * target is the origin account.
 */
package it.subito.transactions.impl.actions.close;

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
public abstract class ShipmentEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent trackerEvent;

    /**
     * Builds the event once; every getEvent call returns this same instance.
     */
    public ShipmentEvent(EventType type, String noticeId, String label, String origin, String adId) {
        TrackerEvent event = new TrackerEvent(type);

        UIElement uiElement = new UIElement(
                "subito",
                UIElement.UIType.Content,
                "shipment",
                noticeId
        );

        uiElement.label = label;

        ClassifiedAd classifiedAd = new ClassifiedAd(
                "subito",
                adId,
                "",
                ""
        );

        // The ad is linked as the element's inReplyTo, and the element then becomes the event's
        // object.
        uiElement.inReplyTo = classifiedAd;
        event.object = uiElement;

        Account account = new Account(
                "subito",
                origin
        );

        event.target = account;

        this.trackerEvent = event;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        // Returns the stored event itself, so any change a caller makes to it is seen by later
        // calls.
        return this.trackerEvent;
    }
}
