/*
 * Click tracking event for the condition menu item with origin menu_other, built once per instance
 * through EventFactory; getEvent returns that same object on every call.
 */
package app.menu.support;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;

import app.tracking.event.TrackerEventBase;
import org.jetbrains.annotations.NotNull;

public final class ConditionMenuEvent extends TrackerEventBase {
    @NotNull
    private final EngagementEvent event = EventFactory.buildEngagementEvent("condition", "menu_other", "menu item");

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
