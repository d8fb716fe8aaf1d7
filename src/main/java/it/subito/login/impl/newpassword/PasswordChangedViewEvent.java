/*
 * Defines the view tracking event for the screen confirming that the password was changed. It is
 * built once in the static initializer, and getEvent returns the same object each time. A form
 * describes the final step and a login page describes where it appears.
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
public final class PasswordChangedViewEvent extends TrackerEventBase {

    @NotNull
    public static final PasswordChangedViewEvent instance;
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        PasswordChangedViewEvent passwordChangedViewEvent = new PasswordChangedViewEvent();
        instance = passwordChangedViewEvent;
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        Form form = new Form("subito", "new-password-active");
        form.action = "reset_password";
        form.name = "Successo cambio password";
        form.stepName = "new_password_active";
        // 300 is the highest step number among the reset_password forms here, after 190 for an
        // invalid link and 200 for entering the new password.
        form.stepNumber = 300;
        trackerEvent.object = form;
        Page page = new Page("subito", "page", "login_form");
        page.pageType = Page.PageType.SignupLogin;
        // The page type and name repeat those of the insert-new-password view, so both steps
        // report under the same page.
        page.pageName = "Area riservata - Subito.it";
        trackerEvent.page = page;
        event = trackerEvent;
    }
}
