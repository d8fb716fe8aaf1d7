/*
 * Defines one shared engagement tracking event for a click on the insert-new-password form. The
 * event is built once in the static initializer, and every getEvent call returns that same object.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ContinueNewPasswordClickEvent extends TrackerEventBase {

    @NotNull
    public static final ContinueNewPasswordClickEvent instance;
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        ContinueNewPasswordClickEvent continueNewPasswordClickEvent = new ContinueNewPasswordClickEvent();
        instance = continueNewPasswordClickEvent;
        // This is an Engagement event, unlike the View events in this package, because it records
        // a user action rather than a screen being shown.
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Engagement);
        trackerEvent.name = "Click Continua Inserimento nuova password";
        UIElement uIElement = new UIElement("subito", UIElement.UIType.Form, "login-page", "insert_new_password");
        uIElement.label = "Reimposta password";
        // The UI element becomes the event's object, so its form type, page id and label travel
        // with the event. No page is attached here, unlike the view events beside it.
        trackerEvent.object = uIElement;
        event = trackerEvent;
    }
}
