/*
 * Engagement listing event reached through the shared instance; the public constructor still
 * allows other type and subtype pairs.
 */
package app.events.tracking;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

public final class UpdateInAppEvent extends ListingTrackerEvent {

    @NotNull
    public static final UpdateInAppEvent instance = new UpdateInAppEvent(EventType.Engagement, "aggiorna-in-app-update");

    public UpdateInAppEvent(EventType eventType, String subtype) {
        super(eventType, subtype);
    }
}
