/*
 * Supplies one prebuilt click-tracking event for the login widget. The event is built once when
 * the class loads and is returned by getEvent on every call.
 */
package login.presentation;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoginClickTracker extends TrackerEventBase {
    @NotNull
    public static final LoginClickTracker instance = new LoginClickTracker();
    @NotNull
    private static final TrackerEvent loginClickEvent;

    static {
        // The event type, UI element, label and name are all set before the event is stored in the
        // static field. Class initialisation finishes first, so getEvent never sees a partly built
        // event.
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        UIElement uIElement = new UIElement("exampleapp", UIElement.UIType.Homepage, "login", "login-widget");
        uIElement.elementType = "Button";
        uIElement.label = "Click on Login Widget";
        trackerEvent.object = uIElement;
        trackerEvent.name = "Click on Login Widget";
        loginClickEvent = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        // Returns the same instance each time, so a caller that changes its fields changes them
        // for all later callers.
        return loginClickEvent;
    }
}
