/*
 * Builds a Click tracking event for the preferred-method save action, with one event per instance
 * and the element id set by the isPayout flag. The TrackerEvent is made in the constructor and
 * returned unchanged by getEvent. Equality, hashing and toString all depend on isPayout alone.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DefaultMethodClickEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;
    /**
     * This flag is the only input to the event. Two instances with the same flag compare equal
     * even though each holds its own TrackerEvent.
     */
    private final boolean isPayout;

    public DefaultMethodClickEvent(boolean isPayout) {
        this.isPayout = isPayout;
        TrackerEvent build = new TrackerEvent(EventType.Click);
        // Element id suffix: true gives "preferred-method-save-incoming" and false gives
        // "preferred-method-save-outcoming".
        build.object = new UIElement("subito", UIElement.UIType.Page, "mypayments", "preferred-method-save-".concat(isPayout ? "incoming" : "outcoming"));
        this.event = build;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return this.event;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultMethodClickEvent)) {
            return false;
        }
        DefaultMethodClickEvent defaultMethodClickEvent = (DefaultMethodClickEvent) obj;
        if (this.isPayout == defaultMethodClickEvent.isPayout) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: true hashes to 1231 and false to 1237, so exactly two hash values occur.
        return Boolean.hashCode(this.isPayout);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("DefaultMethodClickEvent(isPayout=").append(this.isPayout).append(")").toString();
    }
}
