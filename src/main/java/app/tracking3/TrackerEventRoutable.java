/*
 * TrackerEventBase that wraps one TrackerEvent and hands it back unchanged from getEvent as a
 * BaseRoutableEvent; only code in app.tracking3 can construct it.
 */
package app.tracking3;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;

public final class TrackerEventRoutable extends TrackerEventBase {

    private final TrackerEvent trackerEvent;

    TrackerEventRoutable(TrackerEvent trackerEvent) {
        this.trackerEvent = trackerEvent;
    }

    @Override
    public final BaseRoutableEvent getEvent() {
        return trackerEvent;
    }
}
