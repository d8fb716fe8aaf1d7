/*
 * Tracking view event for the login form's email-and-password step; the constructor builds a
 * TrackerEvent that pairs a login Form with a SignupLogin page, and getEvent returns that same
 * instance.
 */
package app.analytics;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

public final class LoginPageViewEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;

    public LoginPageViewEvent() {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        Form form = new Form("examplemarket", "login-page");
        form.action = "login";
        form.stepName = "mail_password_insertion";
        // The step number is 100, the same value the resend-password page event uses.
        form.stepNumber = 100;
        trackerEvent.object = form;
        // The page is login_form with type SignupLogin, so this event and the resend-password
        // event report the same page.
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
