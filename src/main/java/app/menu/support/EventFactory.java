/*
 * Builds the click EngagementEvent used by the menu tracking classes: a marketplace Content
 * UIElement carrying origin and name, with its elementType set from the third argument.
 */
package app.menu.support;

import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.objects.UIElement;

public final class EventFactory {
    public static final EngagementEvent buildEngagementEvent(String name, String origin, String name2) {
        // The UIElement constructor takes origin before name, the reverse of this method's
        // parameter order.
        UIElement uiElement = new UIElement("marketplace", UIElement.UIType.Content, origin, name);
        uiElement.elementType = name2;
        EngagementEvent engagementEvent = new EngagementEvent(uiElement);
        EngagementEvent.Action action = EngagementEvent.Action.Click;
        engagementEvent.action = action;
        return engagementEvent;
    }

}
