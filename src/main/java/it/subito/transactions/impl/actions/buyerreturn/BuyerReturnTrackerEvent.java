/*
 * Serves as the base for return-flow tracking events. The constructor builds one TrackerEvent of
 * the given type. Its object is a content UI element carrying label and replying to the classified
 * ad adId, and its target is the account accountId. getEvent returns that same stored event on
 * every call.
 */
package it.subito.transactions.impl.actions.buyerreturn;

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
public abstract class BuyerReturnTrackerEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public BuyerReturnTrackerEvent(EventType eventType, String label, String adId, String accountId) {
        TrackerEvent trackerEvent = new TrackerEvent(eventType);
        // The namespace, type and the "shipment"/"reso" identifiers are fixed, so only the label
        // varies between subclasses.
        UIElement uIElement = new UIElement("acme", UIElement.UIType.Content, "shipment", "reso");
        uIElement.label = label;
        // Both trailing ad fields are empty strings, so adId alone identifies the ad.
        ClassifiedAd classifiedAd = new ClassifiedAd("acme", adId, "", "");
        uIElement.inReplyTo = classifiedAd;
        trackerEvent.object = uIElement;
        Account target = new Account("acme", accountId);
        trackerEvent.target = target;
        this.event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
