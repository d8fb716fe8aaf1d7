/*
 * Tracking event for the engagement click that requests a new password from the login page's email
 * form; the constructor assembles one TrackerEvent, and getEvent hands back that same instance on
 * every call.
 */
package app.analytics;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class ForgotPasswordClickEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public ForgotPasswordClickEvent() {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Engagement);
        // The form element sits on login-page with id email_new_password; its label and the event
        // name below carry the Italian on-screen text.
        UIElement uIElement = new UIElement("examplemarket", UIElement.UIType.Form, "login-page", "email_new_password");
        uIElement.label = "Richiedi una nuova password";
        trackerEvent.object = uIElement;
        trackerEvent.name = "Click Continua indirizzo email per nuova password";

        event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
