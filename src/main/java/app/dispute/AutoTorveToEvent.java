/*
 * Builds one tracker event of type View in the constructor and returns that same object from
 * getEvent. The event's object is a content UI element of type shipment that carries the action
 * label and points at the classified ad. Its page is fixed to autoclose_dispute and its target is
 * the user's account. getEvent is final, so subclasses cannot change which event is sent, only the
 * arguments it is built from.
 */
package app.dispute;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class AutoTorveToEvent extends TrackerEventBase {
    @NotNull
    private final TrackerEvent event;

    public AutoTorveToEvent(String elementId, String actionLabel, String userId, String adId) {
        TrackerEvent trackerEvent;
        UIElement element;
        trackerEvent = new TrackerEvent(EventType.View);
        element = new UIElement("subito", UIElement.UIType.Content, "shipment", elementId);
        element.label = actionLabel;
        // inReplyTo links the element to the ad identified by adId.
        element.inReplyTo = new ClassifiedAd("subito", adId, "", "");
        trackerEvent.object = element;
        Page page = new Page("subito", "page", "autoclose_dispute");
        page.pageName = "autoclose_dispute";
        trackerEvent.page = page;
        // The target account is built from userId, so the event records which user it concerns.
        trackerEvent.target = new Account("subito", userId);
        this.event = trackerEvent;
    }

    @Override  // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
