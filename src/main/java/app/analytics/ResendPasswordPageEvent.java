/*
 * Tracking view event for the reset-password step; the constructor builds a TrackerEvent whose
 * object is a login-action Form on resend-password-page and whose page is login_form, and getEvent
 * returns that same instance.
 */
package app.analytics;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

public final class ResendPasswordPageEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public ResendPasswordPageEvent() {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        Form form = new Form("examplemarket", "resend-password-page");
        form.action = "login";
        // Unlike the login page event, this form also sets a display name, written in Italian.
        form.name = "Recupera password";
        form.stepName = "reset_password";
        form.stepNumber = 100;
        trackerEvent.object = form;
        // These page fields match LoginPageViewEvent, so the two steps report the same page and
        // differ only in their form.
        Page page = new Page("examplemarket", "page", "login_form");
        page.pageType = Page.PageType.SignupLogin;
        page.pageName = "login_form";
        trackerEvent.page = page;
        event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
