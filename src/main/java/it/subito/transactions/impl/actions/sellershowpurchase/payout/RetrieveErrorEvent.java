/*
 * Tracking event for a failed retrieval on the payments page. The boolean picks which direction is
 * reported, and equality and hashing depend on it alone.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RetrieveErrorEvent extends TrackerEventBase {
    private final boolean isPayout;
    @NotNull
    private final TrackerEvent event;

    public RetrieveErrorEvent(boolean isPayout) {
        this.isPayout = isPayout;
        TrackerEvent e = new TrackerEvent(EventType.View);
        BaseContent o = new Page("subito", "page", "mypayments");
        // True gives the name "retrieve error-incoming", and false gives "retrieve
        // error-outcoming".
        o.name = "retrieve error-".concat(isPayout ? "incoming" : "outcoming");
        e.object = o;
        this.event = e;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("ViewMethodsPageErrorEvent(isPayout=").append(this.isPayout).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the flag, so there are exactly two distinct hash values.
        return Boolean.hashCode(isPayout);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetrieveErrorEvent)) {
            return false;
        }

        RetrieveErrorEvent retrieveErrorEvent = (RetrieveErrorEvent) other;
        // The built event object is not compared. Two instances with the same flag are equal even
        // though each holds its own event.
        return this.isPayout == retrieveErrorEvent.isPayout;
    }
}
