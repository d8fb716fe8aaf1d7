/*
 * Builds, once when the class loads, a single view event whose object is a form UI element for the
 * change-password confirmation, and returns that same shared TrackerEvent from every getEvent
 * call. Unlike the page event, it sets no page, so only the element's fields describe where the
 * view happened.
 */
package account.password;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SuccessfulPasswordChangeEvent extends TrackerEventBase {

    public static final @NotNull SuccessfulPasswordChangeEvent instance = new SuccessfulPasswordChangeEvent();

    private static final @NotNull TrackerEvent event;

    @Override
    public final @NotNull BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);

        // The element is typed as a form and identified by the change-password form and its
        // confirmation part.
        UIElement element = new UIElement("subito", UIElement.UIType.Form, "change-password", "confirmation");
        element.name = "conferma cambio password";
        element.label = "successful_change_password";

        trackerEvent.object = element;

        event = trackerEvent;
    }
}
