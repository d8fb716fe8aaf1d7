/*
 * Singleton click-tracking event built once in a static block. It combines a Form UI element with
 * a Button type and a label, and a page of type SignupLogin. getEvent returns that same
 * TrackerEvent every time.
 */
package tracking3;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class MessagesLoginClickEvent extends TrackerEventBase {
    @NotNull
    public static final MessagesLoginClickEvent INSTANCE = new MessagesLoginClickEvent();
    @NotNull
    private static final TrackerEvent event;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        // Shared across calls; changing a field on the returned event would affect every later
        // send.
        return event;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        UIElement element = new UIElement("subito",
                UIElement.UIType.Form,
                "login-page",
                "click-on-entra-messages");
        // elementType and label are set after construction because the UIElement constructor shown
        // here takes neither.
        element.elementType = "Button";
        element.label = "Entra in login form da messaggi";
        trackerEvent.object = element;
        // Unlike ConversationAlertEvent, this event also carries a page. The constructor is given
        // the page name, and pageName is then set again to the same string.
        Page page = new Page("subito", "page", "messages_section");
        page.pageType = Page.PageType.SignupLogin;
        page.pageName = "messages_section";
        trackerEvent.page = page;
        event = trackerEvent;
    }
}
