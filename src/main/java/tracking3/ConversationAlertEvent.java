/*
 * Singleton tracker event that always returns the same prebuilt TrackerEvent of type View. Its
 * object is a Content UI element with a fixed label. The static block builds that event once, when
 * the class initializes.
 */
package tracking3;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class ConversationAlertEvent extends TrackerEventBase {
    @NotNull
    public static final ConversationAlertEvent INSTANCE = new ConversationAlertEvent();
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        // Returns the same shared object on every call; its fields are assignable, so a change
        // made by one caller is seen by all later calls.
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        UIElement element = new UIElement("subito",
                UIElement.UIType.Content,
                "conversation_alert",
                "view_alert");
        // The label is set after construction because the UIElement constructor shown here takes
        // no label.
        element.label = "Conversation alert";
        trackerEvent.object = element;
        event = trackerEvent;
    }
}
