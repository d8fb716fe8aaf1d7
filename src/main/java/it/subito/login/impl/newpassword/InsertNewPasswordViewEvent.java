/*
 * Defines the view tracking event for the step where a new password is typed in the reset flow. A
 * single TrackerEvent is built statically and returned by getEvent on each call. It carries a form
 * describing the step and a page describing the login area.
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
public final class InsertNewPasswordViewEvent extends TrackerEventBase {

    @NotNull
    public static final InsertNewPasswordViewEvent instance;
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        InsertNewPasswordViewEvent insertNewPasswordViewEvent = new InsertNewPasswordViewEvent();
        instance = insertNewPasswordViewEvent;
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        Form form = new Form("subito", "reset-insert-new-password");
        form.action = "reset_password";
        form.name = "Inserisci la nuova password";
        form.stepName = "new_password";
        // Step 200 places this step between the invalid-link step (190) and the password-changed
        // step (300). All three share the reset_password action.
        form.stepNumber = 200;
        trackerEvent.object = form;
        Page page = new Page("subito", "page", "login_form");
        page.pageType = Page.PageType.SignupLogin;
        page.pageName = "Area riservata - Subito.it";
        // The page fields match those of the password-changed event, so both steps report the same
        // page type and page name.
        trackerEvent.page = page;
        event = trackerEvent;
    }
}
