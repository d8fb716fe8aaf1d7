/*
 * Builds a click tracker event for a recommendation list, where the item count is the only data
 * that varies. The constructor puts the TrackerEvent together once. It attaches an empty
 * RecommendationList whose numItems holds the count, and sets a fixed name. getEvent hands back
 * that same object on every call. equals, hashCode and toString look only at numberOfItems, so two
 * instances built with the same count compare equal even though each holds its own TrackerEvent.
 */
package ad.reply.event;

import kotlin.collections.EmptyList;
import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.RecommendationList;


import org.jetbrains.annotations.NotNull;

public final class FenveDexClickEvent extends TrackerEventBase {
    /**
     * The constructor's count. It is copied into the list's numItems, and it is the only value
     * equals and hashCode compare.
     */
    private final int numberOfItems;
    @NotNull
    private final TrackerEvent event;

    public FenveDexClickEvent(int numberOfItems) {
        this.numberOfItems = numberOfItems;
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        // The list has no entries; only numItems carries the count. With a count of 5, consumers
        // see numItems 5 and zero elements.
        RecommendationList recommendationList = new RecommendationList(EmptyList.INSTANCE);
        recommendationList.numItems = numberOfItems;
        trackerEvent.object = recommendationList;
        // A fixed name that, together with EventType.Click, tells this event apart from the view
        // event, which has the same object shape.
        trackerEvent.name = "Click on related pro ads after send message in Addetail";
        this.event = trackerEvent;
    }

    @Override
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of FenveDexViewEvent with the same count is not equal, because the
        // class check is exact.
        if (!(obj instanceof FenveDexClickEvent)) {
            return false;
        }
        // The cast cannot fail after the instanceof check; the stored TrackerEvent is not
        // compared.
        return this.numberOfItems == ((FenveDexClickEvent) obj).numberOfItems;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: the hash comes from the same int, so a count of 3 hashes to 3.
        return Integer.hashCode(this.numberOfItems);
    }

    @Override
    @NotNull
    public final String toString() {
        return "FenveDexClickEvent(numberOfItems=" + this.numberOfItems + ")";
    }
}
