/*
 * Engagement listing event reached through the shared instance; the public constructor still lets
 * other type and subtype pairs be built.
 */
package app.events.tracking;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

public final class NoThanksInAppEvent extends ListingTrackerEvent {

    @NotNull
    public static final NoThanksInAppEvent instance = new NoThanksInAppEvent(EventType.Engagement, "nograzie-in-app-update");

    public NoThanksInAppEvent(EventType eventType, String subtype) {
        super(eventType, subtype);
    }
}
