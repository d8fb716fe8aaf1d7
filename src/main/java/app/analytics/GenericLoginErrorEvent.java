/*
 * Singleton tracking event that records a view of a generic login error; the TrackerEvent is built
 * once in the static initializer, and every getEvent call returns that same object.
 */
package app.analytics;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class GenericLoginErrorEvent extends TrackerEventBase {

    @NotNull
    public static final GenericLoginErrorEvent INSTANCE = new GenericLoginErrorEvent();

    @NotNull
    private static final TrackerEvent EVENT;

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        // The content element lives in signup_login with id login_error, and its label marks the
        // error kind as generic rather than a specific cause.
        UIElement uIElement = new UIElement("examplemarket", UIElement.UIType.Content, "signup_login", "login_error");
        uIElement.label = "generic_error";
        trackerEvent.object = uIElement;
        EVENT = trackerEvent;
    }

    @Override // app.tracking.event.TrackerEventBase
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return EVENT;
    }
}
