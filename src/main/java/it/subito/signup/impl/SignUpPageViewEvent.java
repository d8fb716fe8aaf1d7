/*
 * A tracking event singleton for the sign-up page view. A static block builds one View event once,
 * with a form object for the account creation step and a page object of the signup-login type.
 * createEvent returns that same event on every call.
 */
package it.subito.signup.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SignUpPageViewEvent extends TrackerEventBase {
    @NotNull
    public static final SignUpPageViewEvent INSTANCE = new SignUpPageViewEvent();

    @NotNull
    private static final TrackerEvent signupEvent;

    static {
        TrackerEvent event = new TrackerEvent(EventType.View);
        Form form = new Form("example", "signup-page");
        form.action = "account_creation";
        form.stepName = "personal_info";
        form.stepNumber = 100;
        event.object = form;
        Page page = new Page("example", "page", "signup_form");
        page.pageType = Page.PageType.SignupLogin;
        page.pageName = "signup_form";
        event.page = page;
        // Because one event object is shared, a caller that changes its public fields changes what
        // every later call returns.
        signupEvent = event;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent createEvent() {
        return signupEvent;
    }
}
