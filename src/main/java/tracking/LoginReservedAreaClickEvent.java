/*
 * Supplies one shared click TrackerEvent for a form element, with a page attached. It is built
 * once in the static initializer and returned by getEvent on the INSTANCE singleton.
 */
package tracking;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoginReservedAreaClickEvent extends TrackerEventBase {

    @NotNull
    public static final LoginReservedAreaClickEvent INSTANCE = new LoginReservedAreaClickEvent();

    @NotNull
    private static final TrackerEvent event;

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        UIElement element = new UIElement("subito", UIElement.UIType.Form, "login-page", "click-on-entra-reserved-area");
        // elementType is set to a fixed text value in addition to the UIType passed to the
        // constructor.
        element.elementType = "Button";
        element.label = "Entra in login form da Area Riservata";
        trackerEvent.object = element;
        // A Page is attached along with the UI element. Its type is set to SignupLogin, and its
        // pageName repeats the constructor's third argument.
        Page page = new Page("subito", "page", "reserved_area_section");
        page.pageType = Page.PageType.SignupLogin;
        page.pageName = "reserved_area_section";
        trackerEvent.page = page;
        event = trackerEvent;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return event;
    }
}
