/*
 * Pulse click event for the follow-seller button, with the direction given by isFavorite. The
 * constructor builds the TrackerEvent once, and getEvent returns that same object. Equality, hash
 * and toString depend only on isFavorite, so two clicks with the same flag are equal even though
 * each holds its own event object.
 */
package app.tracking.seller;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CyleRenClick extends TrackerEventBase {

    @NotNull
    private final TrackerEvent event;
    private final boolean isFavorite;

    public CyleRenClick(boolean isFavorite) {
        this.isFavorite = isFavorite;
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        // A seller already marked as favorite is being unfollowed.
        trackerEvent.object = new UIElement("examplemarket", UIElement.UIType.Button, "element",
                isFavorite ? "unfollow_seller" : "follow_seller");
        // The name is the same in both directions; only the element id tells follow from unfollow.
        trackerEvent.name = "Click on Follow Seller";
        this.event = trackerEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares only the flag; the built event is left out because it follows from the flag.
        return !(obj instanceof CyleRenClick) ? false : this.isFavorite == ((CyleRenClick) obj).isFavorite;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFavorite);
    }

    @Override
    @NotNull
    public final String toString() {
        return "PulseCyleRenClick(isFavorite=" + this.isFavorite + ")";
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
