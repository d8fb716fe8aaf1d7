/*
 * Defines the view tracking event shown when a reset link cannot be used. It is built once as a
 * static TrackerEvent, and getEvent returns it on every call. Like the other reset_password views,
 * it pairs a form describing the step with a login page.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class InvalidLinkViewEvent extends TrackerEventBase {

    @NotNull
    public static final InvalidLinkViewEvent instance;
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        InvalidLinkViewEvent invalidLinkViewEvent = new InvalidLinkViewEvent();
        instance = invalidLinkViewEvent;
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        Form form = new Form("subito", "invalid-link");
        form.action = "reset_password";
        form.name = "Recupera password - Subito.it";
        form.stepName = "invalid-link";
        // 190 is the lowest step number among the reset_password forms here, below 200 for
        // entering the new password and 300 for success.
        form.stepNumber = 190;
        trackerEvent.object = form;
        Page page = new Page("subito", "page", "login_form");
        page.pageType = Page.PageType.SignupLogin;
        // Unlike the other two view events, the page name is a short label and the recovery title
        // goes in the form name.
        page.pageName = "Invalid Link";
        trackerEvent.page = page;
        event = trackerEvent;
    }
}
