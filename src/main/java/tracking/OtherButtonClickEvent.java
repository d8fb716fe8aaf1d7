/*
 * Creates an engagement click event for a content UI element each time it is constructed. getEvent
 * returns that same per-instance event.
 */
package tracking;

import app.tracking.event.TrackerEventBase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class OtherButtonClickEvent extends TrackerEventBase {

    @NotNull
    private final EngagementEvent event;

    public OtherButtonClickEvent() {
        EngagementEvent engagementEvent = new EngagementEvent(new UIElement("subito", UIElement.UIType.Content, "other_button_click", "other"));
        // The action is assigned separately, after the element is wrapped and before the event is
        // stored.
        engagementEvent.action = EngagementEvent.Action.Click;
        this.event = engagementEvent;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return this.event;
    }
}
