/*
 * Provides one shared click TrackerEvent for a button. It is built once in the static initializer,
 * and every getEvent call on the INSTANCE singleton returns it.
 */
package tracking;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AddAvailabilityClickEvent extends TrackerEventBase {

    @NotNull
    public static final AddAvailabilityClickEvent INSTANCE = new AddAvailabilityClickEvent();

    @NotNull
    private static final TrackerEvent event;

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        UIElement element = new UIElement("subito", UIElement.UIType.Button, "syvonex", "case_vacanza-calendar_availability_seller");
        // The label and name are set after the UIElement is constructed, and the element then
        // becomes the event's object. Every caller of getEvent receives this same event object.
        element.label = "Aggiungi disponibilit\u00e0";
        element.name = "Marketplace.example";
        trackerEvent.object = element;
        event = trackerEvent;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return event;
    }
}
