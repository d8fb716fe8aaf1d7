/*
 * Builds an engagement click event for a content UI element in the constructor. Each new instance
 * gets its own event, which getEvent returns.
 */
package tracking;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BoostVisibilityClickEvent extends TrackerEventBase {
    @NotNull
    private final EngagementEvent event;

    public BoostVisibilityClickEvent() {
        EngagementEvent engagementEvent = new EngagementEvent(new UIElement("subito", UIElement.UIType.Content, "syvonex", "aumenta-visibilit\u00e0-button"));
        // The action is set after the event is constructed, so the event is marked as a click
        // before getEvent can return it.
        engagementEvent.action = EngagementEvent.Action.Click;
        event = engagementEvent;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return event;
    }
}
