/*
 * Tracker Transform that keeps a tracker, a view-presented event and a view name. apply passes all
 * three, with the incoming JSON and environment, to ViewPageTrackerKt.applyInbox and returns that
 * result as is.
 */
package com.fenlelia.messaging.tracking;

import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent;
import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.PulseTracker;
import com.oblera.pulse.tracker.Transform;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

public final class ScreenViewTransformFirst implements Transform {

    public final PulseTracker tracker;
    public final ViewPresentedEvent event;
    public final String viewName;

    @Override
    public final JsonObject apply(JsonObject input, PulseEnvironment environment) {
        return ViewPageTrackerKt.applyInbox(this.tracker, this.event, this.viewName, input, environment);
    }

    /**
     * viewName comes before the event here, though the fields declare event first.
     */
    public ScreenViewTransformFirst(PulseTracker pulseTracker, String viewName, ViewPresentedEvent viewPresentedEvent) {
        this.tracker = pulseTracker;
        this.event = viewPresentedEvent;
        this.viewName = viewName;
    }
}
