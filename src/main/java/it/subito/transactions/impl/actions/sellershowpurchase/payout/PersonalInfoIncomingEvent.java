/*
 * Stateless tracking event for viewing the incoming personal info page of the payments section,
 * exposed as a single shared instance.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PersonalInfoIncomingEvent extends TrackerEventBase {
    @NotNull
    public static final PersonalInfoIncomingEvent INSTANCE = new PersonalInfoIncomingEvent();

    @NotNull
    private static final TrackerEvent event;

    static {
        TrackerEvent e = new TrackerEvent(EventType.View);
        e.object = new Page("subito", "page", "mypayments-personalinfo-incoming");
        event = e;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        // Every call, from any holder of INSTANCE, returns the one event built in the static
        // block.
        return event;
    }
}
