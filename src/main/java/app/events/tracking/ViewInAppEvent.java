/*
 * View-type listing event reached through the shared instance; the public constructor also allows
 * other pairs.
 */
package app.events.tracking;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

public final class ViewInAppEvent extends ListingTrackerEvent {

    @NotNull
    public static final ViewInAppEvent instance = new ViewInAppEvent(EventType.View, "view-in-app-update");

    public ViewInAppEvent(EventType eventType, String subtype) {
        super(eventType, subtype);
    }
}
