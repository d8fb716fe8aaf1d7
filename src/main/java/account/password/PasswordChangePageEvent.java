/*
 * Builds, once when the class loads, a single view-tracking event for the change-password form on
 * an account page, and hands it out through getEvent. The static block fills the event's form
 * object and then its page before assigning the field, so every getEvent call returns the same
 * shared TrackerEvent instead of a new one.
 */
package account.password;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PasswordChangePageEvent extends TrackerEventBase {

    /**
     * Shared instance; getEvent on it returns the event built in the static block.
     */
    public static final @NotNull PasswordChangePageEvent instance = new PasswordChangePageEvent();

    private static final @NotNull TrackerEvent event;

    @Override
    public final @NotNull BaseRoutableEvent getEvent() {
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);

        Form form = new Form("subito", "change-password");
        form.name = "Cambia la password";
        form.action = "change_password";
        form.stepName = "change_password";
        // Fixed step number; nothing here changes it per call.
        form.stepNumber = 100;

        trackerEvent.object = form;

        Page page = new Page("subito", "page", "Area riservata - Subito.it");
        page.pageType = Page.PageType.MyAccount;
        page.pageName = "Area riservata - Subito.it";

        trackerEvent.page = page;

        event = trackerEvent;
    }
}
