/*
 * Tracking event whose payload is a fixed TechEvent, built once in the constructor and returned by
 * getEvent.
 */
package app.events.tracking;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TechEvent;
import com.oblera.shared.events.schema.objects.TechMetric;

import org.jetbrains.annotations.NotNull;

import app.tracking.event.TrackerEventBase;

public final class BetaUserEnrolledEvent extends TrackerEventBase {

    @NotNull
    private final TechEvent event;

    public BetaUserEnrolledEvent() {
        // The metric gets two fixed strings and a descriptive name before it is wrapped, so every
        // instance carries the same content.
        TechMetric techMetric = new TechMetric("subito", "beta_user_enrolled");
        techMetric.name = "Event that occurs when user flag as enrolled to the beta tester group";
        this.event = new TechEvent(techMetric);
    }

    @NotNull
    @Override
    public final BaseRoutableEvent getEvent() {
        // Returns the same TechEvent object on every call.
        return event;
    }
}
