/*
 * Click tracking event for the cmp_preferences item with origin menu_privacy, built once per
 * instance through EventFactory; getEvent returns that same object on every call.
 */
package app.menu.support;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;

import app.tracking.event.TrackerEventBase;
import org.jetbrains.annotations.NotNull;

public final class CmpPreferencesMenuEvent extends TrackerEventBase {
    @NotNull
    private final EngagementEvent event = EventFactory.buildEngagementEvent("cmp_preferences", "menu_privacy", "privacy item");

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
