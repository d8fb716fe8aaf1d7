/*
 * Base for click tracking events on shipment content. The constructor builds one TrackerEvent
 * whose object is a UIElement carrying the given content id and label, and getEvent returns that
 * same object every time. The two nested subclasses expose preset singletons with the
 * voucher-apply and voucher-insertion content ids.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ClickTrackerEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent trackerEvent;

    public ClickTrackerEvent(String contentId, String label) {
        TrackerEvent event = new TrackerEvent(EventType.View);
        event.type = "Click";
        UIElement element = new UIElement("subito", UIElement.UIType.Content, "shipment", contentId);
        element.label = label;
        event.object = element;
        // The event is built once per instance, and the INSTANCE objects are shared, so any change
        // a caller makes to the returned event is seen by every later use.
        this.trackerEvent = event;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.trackerEvent;
    }

    @StabilityInferred(parameters = 1)
    public static final class VoucherApplyEvent extends ClickTrackerEvent {

        @NotNull
        public static final VoucherApplyEvent INSTANCE = new VoucherApplyEvent("voucher-apply", "Applica Codice - B");

        public VoucherApplyEvent(String contentId, String label) {
            super(contentId, label);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class VoucherInsertionEvent extends ClickTrackerEvent {

        @NotNull
        public static final VoucherInsertionEvent INSTANCE = new VoucherInsertionEvent("voucher-insertion", "Inserimento Codice - B");

        public VoucherInsertionEvent(String contentId, String label) {
            super(contentId, label);
        }
    }
}
