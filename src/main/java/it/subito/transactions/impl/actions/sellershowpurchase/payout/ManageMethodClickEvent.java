/*
 * Builds a Click tracking event for the manage action on the payments page, with the element id
 * chosen by isPayout. The constructor creates the TrackerEvent once and getEvent returns it.
 * equals, hashCode and toString compare or print only isPayout.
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
public final class ManageMethodClickEvent extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;
    /**
     * Drives both the element id and equality. The stored TrackerEvent is left out of equals
     * because it follows from this flag.
     */
    private final boolean isPayout;

    public ManageMethodClickEvent(boolean isPayout) {
        this.isPayout = isPayout;
        TrackerEvent build = new TrackerEvent(EventType.Click);
        // For example, isPayout true yields "gestisci-incoming" and false yields
        // "gestisci-outcoming".
        build.object = new UIElement("subito", UIElement.UIType.Page, "mypayments", "gestisci-".concat(isPayout ? "incoming" : "outcoming"));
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
        if (!(obj instanceof ManageMethodClickEvent)) {
            return false;
        }
        ManageMethodClickEvent manageMethodClickEvent = (ManageMethodClickEvent) obj;
        if (this.isPayout == manageMethodClickEvent.isPayout) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only isPayout, so equal objects always get equal hashes, as equals requires.
        return Boolean.hashCode(this.isPayout);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("ManageMethodClickEvent(isPayout=").append(this.isPayout).append(")").toString();
    }
}
